/*
 * Shared log tag, a byte buffer size, and the marker strings sent over a socket to join and leave.
 */
package com.jallatix.dog.crazy;

public class Constants {
	public static final String LOGTAG = "Candroid";
	public static final int BYTE_BUFFER_SIZE = 256;

	/*
	 * Socket connect
	 */
	// 实现了socket传递的内容
	public static final String JOINREQUEST = "<JOIN>";
	public static final String JOINACCEPTED = "<JOINACCEPTED>";
	public static final String LEAVESOCKET = "<LEAVEGOUP>";
}
