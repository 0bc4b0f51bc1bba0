/*
 * A drag-to-swap picture puzzle. setBitamp cuts the image into slices and gives each cell a
 * shuffled slice index. During a drag the lifted cell is blanked and its slice follows the finger.
 * On release the slice is restored and, if the finger moved, swapped with the cell under the
 * release point. After a swap a solved board shows a dialog and hides the board through
 * PuzzleActivity's static fields. The first array index follows the x axis, the second the y axis.
 */
package com.jallatix.dog.crazy.puzzle;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.jallatix.dog.crazy.R;

import java.util.Vector;

public class PuzzleView extends View{
	//单位原图数组,记忆图数组
	private Picture oPictrueArray[][] = null,pictrueArray[][] = null;
	//bitmap分割背景图片的行数，列数
	private int row=2,col=2;
	//屏幕宽
	private int dmWidth=0;
	//屏幕高
	private int dmHeight=0;
	//分割bitmap背景图片
	Bitmap dstbmp;
	//分割后每块图片的宽
	private int cutBitmapWidht;
	/**
	 * Slice width and height in pixels, set by cutBitmap; they place cells when drawing and turn
	 * touch coordinates into cells.
	 */
	private int offsetW,offsetH,cutBitmapHeight;
	//画笔
	private Paint mPaint;
	// 按下时
	private PointF downPoint = new PointF();
	// 松开时
	private PointF currPoint = new PointF();
	// 是否移动
	private boolean isMoving = false;
	/**
	 * downRow holds the horizontal cell index (x / offsetW) and downCol the vertical one (y /
	 * offsetH).
	 */
	int downRow;
	int downCol;//检测手指按下,移动,松开三状态专用
	// 上下文
	private Context mContext;
	//分割的图片数组
	private Bitmap[] oBitamp;
	private Bitmap mBitmap;

	//手指的动态位置，区分是否为拖动放手
	private float x,y;
	//拼图区域的最大宽度
	private int maxRectW;
	//拼图区域的最大高度
	private int maxRectH;
	// 移动状态：1 松开，2 拖动中
	private int isMovingTo = 0;
	//步数
	private int step = 0;
	//游戏状态，开始，结束
	private boolean isGameing = false;

	Vibrator  vibrator;//震动

	//是否胜利
	boolean isSuccess = false;

	/**
	 * This constructor and the next leave mPaint null and the screen size at zero; setBitamp
	 * creates the paint, and draw reads the size from PuzzleActivity.dm.
	 */
	public PuzzleView(Context context,AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}
	public PuzzleView(Context context,AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	public PuzzleView(Context context) {
		super(context);
		mContext = context;
		mPaint = new Paint();
		DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
		dmWidth = dm.widthPixels;
		dmHeight =dm.heightPixels;
	}

	/**
	 * swap refuses to move pieces while this is false, so play starts only once a caller sets it
	 * true; solving the board sets it back to false.
	 */
	public void setGameing(boolean isGameing)
	{
		this.isGameing = isGameing;
	}
	public boolean isGameing()
	{
		return isGameing;
	}
	public int getStep()
	{
		return step;
	}
	public void setStep(int step)
	{
		this.step = step;
	}
	/**
	 * Needs setBitamp to have run, since the cell arrays stay null until init; paints a gray
	 * display-sized background, then every cell that has a bitmap.
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		DisplayMetrics  dm = PuzzleActivity.dm;
		dmWidth =dm.widthPixels;
		dmHeight =dm.heightPixels;

		// 设置是否抗锯齿
		mPaint.setAntiAlias(true);
		// 绘图的Style
		mPaint.setStyle(Paint.Style.FILL);
		// 设置绘图颜色
		mPaint.setColor(Color.rgb(71,76,72));
		canvas.drawRect(0, 0, dmWidth  , dmHeight, mPaint);

		// Cell [i][j] is drawn at x = i*offsetW, y = j*offsetH; with 360x400 slices, cell [2][1]
		// lands at (720, 400).
		for(int i=0;i<row;i++)
		{
			for(int j=0;j<col;j++)
			{
				if(pictrueArray[i][j].bitamp != null)
				{
					canvas.drawBitmap(pictrueArray[i][j].bitamp,i*offsetW,j*offsetH,mPaint);
				}
			}
		}
		if(isMovingTo == 2 && downRow < row && downCol < col)
			drawScene(canvas);
	}
	//绘制当前的效果
	private void drawScene(Canvas canvas) {
		// Only cells up to index 3 are matched, which covers every grid setRowCol receives here
		// (at most 4x4); draw calls this only for a press on the board.
		if(downCol == 0 && downRow ==0)
		{

			// Draws the held slice with its corner a third of a slice up and left of the finger,
			// then gives the cell a fresh blank bitmap so it looks empty until ACTION_UP restores
			// it; each redraw during a drag makes a new one.
			canvas.drawBitmap(oBitamp[pictrueArray[0][0].value], x-offsetW/3 , y-offsetH/3, mPaint);
			pictrueArray[0][0].bitamp = Bitmap.createBitmap(offsetW, offsetH, Bitmap.Config.ARGB_8888);
		}
		else if(downCol == 0&& downRow ==1)
		{

			canvas.drawBitmap(oBitamp[pictrueArray[1][0].value], x-offsetW/3 , y-offsetH/3, mPaint);
			pictrueArray[1][0].bitamp = Bitmap.createBitmap(offsetW, offsetH, Bitmap.Config.ARGB_8888);
		}
		else if(downCol == 0 && downRow ==2)
		{
			canvas.drawBitmap(oBitamp[pictrueArray[2][0].value], x-offsetW/3 , y-offsetH/3,  mPaint);
			pictrueArray[2][0].bitamp = Bitmap.createBitmap(offsetW, offsetH, Bitmap.Config.ARGB_8888);
		}
		else if(downCol == 1 && downRow ==0)
		{
			canvas.drawBitmap(oBitamp[pictrueArray[0][1].value], x-offsetW/3 , y-offsetH/3,  mPaint);
			pictrueArray[0][1].bitamp = Bitmap.createBitmap(offsetW, offsetH, Bitmap.Config.ARGB_8888);
		}
		else if(downCol == 1 && downRow ==1)
		{
			canvas.drawBitmap(oBitamp[pictrueArray[1][1].value], x-offsetW/3, y-offsetH/3,  mPaint);
			pictrueArray[1][1].bitamp = Bitmap.createBitmap(offsetW, offsetH, Bitmap.Config.ARGB_8888);
		}
		else if(downCol == 1 && downRow ==2)
		{
			canvas.drawBitmap(oBitamp[pictrueArray[2][1].value], x-offsetW/3, y-offsetH/3,  mPaint);
			pictrueArray[2][1].bitamp = Bitmap.createBitmap(offsetW, offsetH, Bitmap.Config.ARGB_8888);
		}
		else if(downCol == 2 && downRow ==0)
		{
			canvas.drawBitmap(oBitamp[pictrueArray[0][2].value], x-offsetW/3,y-offsetH/3,  mPaint);
			pictrueArray[0][2].bitamp = Bitmap.createBitmap(offsetW, offsetH, Bitmap.Config.ARGB_8888);
		}
		else if(downCol == 2 && downRow ==1)
		{
			canvas.drawBitmap(oBitamp[pictrueArray[1][2].value], x-offsetW/3, y-offsetH/3,  mPaint);
			pictrueArray[1][2].bitamp = Bitmap.createBitmap(offsetW, offsetH, Bitmap.Config.ARGB_8888);
		}

		else if(downCol == 2 && downRow ==2)
		{
			canvas.drawBitmap(oBitamp[pictrueArray[2][2].value], x-offsetW/3, y-offsetH/3,  mPaint);
			pictrueArray[2][2].bitamp = Bitmap.createBitmap(offsetW, offsetH, Bitmap.Config.ARGB_8888);
		}
		else if(downCol == 3 && downRow ==0)
		{
			canvas.drawBitmap(oBitamp[pictrueArray[0][3].value], x-offsetW/3, y-offsetH/3, mPaint);
			pictrueArray[0][3].bitamp = Bitmap.createBitmap(offsetW, offsetH, Bitmap.Config.ARGB_8888);
		}
		else if(downCol == 3 && downRow ==1)
		{
			canvas.drawBitmap(oBitamp[pictrueArray[1][3].value], x-offsetW/3, y-offsetH/3, mPaint);
			pictrueArray[1][3].bitamp = Bitmap.createBitmap(offsetW, offsetH, Bitmap.Config.ARGB_8888);
		}
		else if(downCol == 3 && downRow ==2)
		{
			canvas.drawBitmap(oBitamp[pictrueArray[2][3].value],x-offsetW/3, y-offsetH/3,  mPaint);
			pictrueArray[2][3].bitamp = Bitmap.createBitmap(offsetW, offsetH, Bitmap.Config.ARGB_8888);
		}
		else if(downCol == 0 && downRow ==3)
		{
			canvas.drawBitmap(oBitamp[pictrueArray[3][0].value], x-offsetW/3, y-offsetH/3,  mPaint);
			pictrueArray[3][0].bitamp = Bitmap.createBitmap(offsetW, offsetH, Bitmap.Config.ARGB_8888);
		}
		else if(downCol == 1 && downRow ==3)
		{
			canvas.drawBitmap(oBitamp[pictrueArray[3][1].value], x-offsetW/3, y-offsetH/3,  mPaint);
			pictrueArray[3][1].bitamp = Bitmap.createBitmap(offsetW, offsetH, Bitmap.Config.ARGB_8888);
		}
		else if(downCol == 2 && downRow ==3)
		{
			canvas.drawBitmap(oBitamp[pictrueArray[3][2].value], x-offsetW/3, y-offsetH/3,  mPaint);
			pictrueArray[3][2].bitamp = Bitmap.createBitmap(offsetW, offsetH, Bitmap.Config.ARGB_8888);
		}
		else if(downCol == 3 && downRow ==3)
		{
			canvas.drawBitmap(oBitamp[pictrueArray[3][3].value], x-offsetW/3, y-offsetH/3,  mPaint);
			pictrueArray[3][3].bitamp = Bitmap.createBitmap(offsetW, offsetH, Bitmap.Config.ARGB_8888);
		}
	}
	//初始化
	private void init()
	{
		//声明图片守数组
		oPictrueArray = new Picture[row][col];
		// Both arrays take the current row and col, so a grid change needs setRowCol before this
		// runs.
		pictrueArray = new Picture[row][col];
		// 图片数组初始化 默认状态
		for(int i=0; i<col; i++)
		{
			for (int j=0; j<row; j++)
			{
				Picture mPiece = new Picture();
				// 记录正常的顺序
				mPiece.oValue = j+i*row;
				// oValue is the cell's reading-order index when solved: with row 3, cell [2][1]
				// gets 2 + 1*3 = 5.
				oPictrueArray[j][i] = mPiece;
			}
		}
		isMoving = false;
		//随机打乱图片
		randomGenerated(row*col);
	}
	/**
	 * Values start as a permutation and swapPictrue only exchanges them, so exactly row*col-1
	 * matches cannot happen; the test passes only when every cell matches.
	 */
	private boolean isGameOver() {
		int n = 0;
		for(int i=0;i<col;i++)
		{
			for(int j=0;j<row;j++)
			{
				if(oPictrueArray[j][i].oValue == pictrueArray[j][i].value ) n++;
			}
		}
		System.out.println("n="+n);
		if(n>=row*col-1)
		{
			return true;
		}
		return false;
	}
	// 随机生成图片
	private void randomGenerated(int count) {
		// 记录生成的图片索引值
		Vector<Integer> usedIndexes = new Vector<Integer>();
		// 保存随机的索引值
		int[] numbers = new int[count];
		// 生成不重复的随机索引
		for (int i=0; i<count; i++)
		{
			// 生成随机数
			int num = (int)(Math.random()*count);
			// 如果这个index相同 重新取随机数
			while (usedIndexes.contains(num))
			{
				// Redraws until an unused index appears, so numbers ends up a permutation of
				// 0..count-1.
				num = (int)(Math.random()*count);
			}
			usedIndexes.add(num);
			numbers[i] = num;
		}
		// 保存全部的图片
		for(int i=0; i<col; i++)
		{
			for (int j=0; j<row; j++)
			{
				Picture mPiece = new Picture();
				// 将随机的索引保存在选中图片中
				mPiece.value =  numbers[j+i*row];
				// Cell [j][i] takes numbers[j + i*row], the same reading order as oValue.
				pictrueArray[j][i] = mPiece;
				System.out.println(pictrueArray[j][i].value);
			}
		}
		// 将获得的Bitmap切割
		cutBitmap(mBitmap);
	}
	private void reset() {
		isMoving = false;
		downPoint.set(0, 0);
		currPoint.set(0, 0);
	}
	//显示拼图成功对话框
	private void success(){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.success);
		builder.setMessage(R.string.success);
		builder.setPositiveButton(R.string.okDialog,new NoopDialogListener(this));


		builder.create().show();
	}
	// 交换图片数组的值
	private void swap () {

		// Returns unchanged when play is off, when the press or release falls outside the grid, or
		// when either cell has no bitmap.
		if(isGameing==false ) //游戏结束，不再交换位置
			return;
		System.out.println("downCol="+downCol+"downRow="+downRow);
		if(downRow >= row || downCol >= col)
			return;
		Picture mDown = pictrueArray[downRow][downCol];
		if(mDown.bitamp == null){
			return;
		}
		//手指松开处的行
		int currRow = (int)currPoint.x/offsetW;
		//手指松开处的列
		int currCol = (int)currPoint.y/offsetH;
		// The release maps to a cell like the press: x=250, y=410 with 120x200 slices gives cell
		// [2][2].
		System.out.println("currCol="+currCol+"currRow="+currRow);
		if( currRow >= row ||currCol >= col )
			return;
		// 检测要交换的图片是否有值

		Picture mSwap = pictrueArray[currRow][currCol];
		if(mSwap.bitamp == null){
			return;
		}
		// 交换
		if(downRow != currRow || downCol != currCol)
		{
			// Only a move between two different cells counts as a step; dropping a piece on its
			// own cell swaps it with itself and changes nothing.
			step++;
		}
		swapPictrue(mDown, mSwap);

		// 判断是否完成
		if (isGameOver()==true)
		{
			// On a solved board the bottom-right cell gets the last slice, play stops, the dialog
			// shows, and the board in PuzzleActivity.mJigsawView is hidden with m_IsPlay set to 0.
			PuzzleActivity.isSuccess = true;
			pictrueArray[row-1][col-1].bitamp = oBitamp[row*col-1];
			isGameing = false;
			success();
			PuzzleActivity.mJigsawView.setVisibility(View.GONE);
			PuzzleActivity.m_IsPlay = 0;
		}
	}
	/**
	 * Exchanges the index and the bitmap together, so each cell's bitmap stays oBitamp[value].
	 */
	private void swapPictrue(Picture mDown, Picture mSwap) {
		// 交换值

		int t = mDown.value;
		mDown.value = mSwap.value;
		mSwap.value = t;
		// 交换bitmap
		Bitmap bitmap = mDown.bitamp;
		mDown.bitamp = mSwap.bitamp;
		mSwap.bitamp = bitmap;
	}

	// 设置图片
	public void setBitamp(Bitmap bitmap ) {
		// Every call starts a fresh shuffled board from this image at the current row and col.
		mBitmap = bitmap;
		if (null == mPaint)
			mPaint = new Paint();
		init();
	}


	//根据count分割图片
	private void cutBitmap(Bitmap bmp)
	{
		DisplayMetrics  dm = PuzzleActivity.dm;
		dmWidth =dm.widthPixels;
		dmHeight =dm.heightPixels;

		// Integer division drops leftover pixels: a 1080x1600 image on a 3x4 grid gives 360x400
		// slices.
		cutBitmapWidht = bmp.getWidth()/row;
		cutBitmapHeight = bmp.getHeight()/col;
		offsetW = cutBitmapWidht;
		offsetH = cutBitmapHeight;
		oBitamp = new Bitmap[row*col];
		for(int i=0;i<col;i++)
		{
			for(int j=0;j<row;j++)
			{
				//  使用Bitmap.createBitmap切割
				oBitamp[i*row+j] = Bitmap.createBitmap(bmp, j*cutBitmapWidht, i*cutBitmapHeight, cutBitmapWidht, cutBitmapHeight);
			}
		}
		// Each cell gets the slice named by its shuffled value.
		for(int i=0;i<col;i++)
		{
			for(int j=0;j<row;j++)
			{
				pictrueArray[j][i].bitamp = oBitamp[pictrueArray[j][i].value];
			}
		}

		//通过row,col确定最大距离即
		maxRectW = row*offsetW;
		maxRectH = col*offsetH;
	}

	/**
	 * Only stores the size; arrays and slices change at the next setBitamp, so call it straight
	 * after, as the level listeners do.
	 */
	public void setRowCol(int row,int col)
	{
		this.row = row;
		this.col = col;
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//实时捕获位置
		x= event.getX();
		y= event.getY();
		// A touch beyond the board clears the drag flag, so a release there skips the swap below.
		if(x>maxRectW || y > maxRectH)
			reset();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 设置坐标
				downPoint.set(x, y);

				// Integer division picks the cell: x=250 with offsetW 120 gives downRow 2.
				downRow = (int)downPoint.x/offsetW;
				downCol = (int)downPoint.y/offsetH;
				isMoving = false;
				break;
			case MotionEvent.ACTION_UP:    //手指松开时，恢复之前的图

				//松开手指时重绘original图片
				if(downRow >= row || downCol >= col)
				{
					// Pressed beyond the board: no piece was lifted.
				}
				else if(downCol == 0 && downRow ==0)
				{

					// Restores the slice drawScene blanked, before swap runs, so swap exchanges
					// real slices and its null check passes.
					pictrueArray[0][0].bitamp = oBitamp[pictrueArray[0][0].value];
				}
				else if(downCol == 0&& downRow ==1)
				{

					pictrueArray[1][0].bitamp = oBitamp[pictrueArray[1][0].value];
				}
				else if(downCol == 0 && downRow ==2)
				{
					pictrueArray[2][0].bitamp = oBitamp[pictrueArray[2][0].value];
				}
				else if(downCol == 1 && downRow ==0)
				{
					pictrueArray[0][1].bitamp = oBitamp[pictrueArray[0][1].value];
				}
				else if(downCol == 1 && downRow ==1)
				{
					pictrueArray[1][1].bitamp = oBitamp[pictrueArray[1][1].value];
				}
				else if(downCol == 1 && downRow ==2)
				{
					pictrueArray[2][1].bitamp = oBitamp[pictrueArray[2][1].value];
				}
				else if(downCol == 2 && downRow ==0)
				{
					pictrueArray[0][2].bitamp = oBitamp[pictrueArray[0][2].value];
				}
				else if(downCol == 2 && downRow ==1)
				{
					pictrueArray[1][2].bitamp = oBitamp[pictrueArray[1][2].value];
				}
				else if(downCol == 2 && downRow ==2)
				{
					pictrueArray[2][2].bitamp = oBitamp[pictrueArray[2][2].value];
				}
				else if(downCol == 3 && downRow ==0)
				{
					pictrueArray[0][3].bitamp = oBitamp[pictrueArray[0][3].value];
				}
				else if(downCol == 3 && downRow ==1)
				{
					pictrueArray[1][3].bitamp = oBitamp[pictrueArray[1][3].value];
				}
				else if(downCol == 3 && downRow ==2)
				{
					pictrueArray[2][3].bitamp = oBitamp[pictrueArray[2][3].value];
				}
				else if(downCol == 0 && downRow ==3)
				{
					pictrueArray[3][0].bitamp = oBitamp[pictrueArray[3][0].value];
				}
				else if(downCol == 1 && downRow ==3)
				{
					pictrueArray[3][1].bitamp = oBitamp[pictrueArray[3][1].value];
				}
				else if(downCol == 2 && downRow ==3)
				{
					pictrueArray[3][2].bitamp = oBitamp[pictrueArray[3][2].value];
				}
				else if(downCol == 3 && downRow ==3)
				{
					pictrueArray[3][3].bitamp = oBitamp[pictrueArray[3][3].value];
				}
				//手指松开的震动效果40ms
				vibrator = PuzzleActivity.vibrator;
				vibrator.vibrate(40);
				// Only a release after at least one ACTION_MOVE tries a swap; a plain tap just
				// restores the cell.
				if (isMoving)
				{
					swap();
				}
				reset();
				// isMovingTo 1 keeps draw from painting the lifted slice on this redraw.
				isMovingTo = 1;
				isMoving = false;
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				// 记录当前坐标
				currPoint.set(x, y);
				isMoving = true;
				isMovingTo = 2;
				postInvalidate();
				break;
		}
		return true;
	}
}
