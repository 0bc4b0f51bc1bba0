/*
 * Stand-in for the ad network, which can't be had here: it shows no ad. Named in the README.
 */
package com.jallatix.dog.crazy.main;

import android.app.Activity;

public class AdsHelper {

	public static void createAdWhirl(Activity activity) {
	}
}
