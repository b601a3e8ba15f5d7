/*
 * Wraps an Android bitmap and supplies the game's drawing toolkit: loading PNGs from the app's
 * assets, drawing whole bitmaps or offset sprite frames onto a Canvas, filling rectangles, drawing
 * and measuring text, slicing sprite sheets into frames, and mirroring images. The multiline text
 * helpers share one private word wrapper and the same paint settings, so the height computed for a
 * background matches the lines drawn over it.
 */
package com.taltavik.platform;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import java.io.InputStream;

public class Bitmap
{

	public static boolean applyShadow = false;
	public static Bitmap shadow = null;
	/**
	 * The wrapped Android image; it stays null when loading fails, and every width, height and
	 * draw helper reads it directly.
	 */
	public android.graphics.Bitmap image;

	public Bitmap()
	{
	}

	public Bitmap(String path)
	{
		// Turns a resource-style path into an asset path: '/images/gui/splash/company_logo'
		// becomes 'images/gui/splash/company_logo.png', because AssetManager paths take no leading
		// slash.
		if (!path.endsWith(".png"))
		{
			path += ".png";
		}
		if (path.startsWith("/"))
		{
			path = path.substring(1, path.length());
		}
		try
		{
			AssetManager assetManager = GameMIDlet.instance.getAssets();
			InputStream inputStream = assetManager.open(path);
			image = BitmapFactory.decodeStream(inputStream);

			inputStream.close();
			if (applyShadow)
			{
				image = multiplyBitmaps(this, shadow).image;
			}
		}
		catch (Exception e)
		{
			// Any failure, such as a missing asset, is only logged, so the object is still built,
			// with a null image.
			Debug.print("Error:platform:Bitmap:constructor:" + path + ":" + e);
		}
	}

	public Bitmap(android.graphics.Bitmap image)
	{
		this.image = image;
	}

	public int getWidth()
	{
		return image.getWidth();
	}

	public int getHeight()
	{
		return image.getHeight();
	}

	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height)
	{
	}

	private static Bitmap createRGBImage(int[] rgb, int width, int height, boolean processAlpha)
	{
		return null;
	}

	public static void drawBitmap(Canvas target, Bitmap bitmap, int x, int y)
	{
		target.drawBitmap(bitmap.image, x, y, null);
	}

	public static void drawSprite(Canvas target, SpriteFrame spriteFrame, int x, int y)
	{
		// A sprite frame carries its own offset (fx, fy), which is added to the caller's position
		// before drawing.
		target.drawBitmap(spriteFrame.bitmap.image, spriteFrame.fx + x, spriteFrame.fy + y, null);
	}

	public static void drawBitmap(Canvas target, android.graphics.Bitmap image, int x, int y)
	{
		target.drawBitmap(image, x, y, null);
	}

	private static int[] getRGB(Bitmap bitmap)
	{
		return null;
	}

	private static byte[] getRGB_byte(Bitmap bitmap)
	{
		int[] array = getRGB(bitmap);
		byte[] b = new byte[array.length * 3];
		int index = 0;
		int i = 0;
		while (i < array.length)
		{
			b[index++] = (byte) ((array[i] >> 16) & 0xFF);
			b[index++] = (byte) ((array[i] >> 8) & 0xFF);
			b[index++] = (byte) (array[i] & 0xFF);
			i++;
		}
		return b;
	}

	public static void fillColor(Canvas graphics, int x, int y, int width, int height, int r, int g, int b)
	{
		Rect rt = new Rect(x, y, x + width, y + height);
		Paint myPaint = new Paint();
		myPaint.setColor(Color.rgb(r, g, b));
		myPaint.setStyle(Paint.Style.FILL);
		graphics.drawRect(rt, myPaint);
	}

	public static void drawString(Canvas graphics, String text, int x, int y, int r, int g, int b)
	{
		Paint myPaint = new Paint();
		myPaint.setColor(Color.rgb(r, g, b));
		// Text size scales with the longer screen side, e.g. 1280x720 gives 40. Because drawText
		// positions text by its baseline, the size is added so that y acts as the top of the text.
		myPaint.setTextSize(Math.max(GameMIDlet.instance.getWidth(), GameMIDlet.instance.getHeight()) / 32);
		graphics.drawText(text, x, y + myPaint.getTextSize(), myPaint);
	}

	public static int getStringWidth(String text)
	{
		Paint paint = new Paint();
		// The same size drawString uses.
		paint.setTextSize(Math.max(GameMIDlet.instance.getWidth(), GameMIDlet.instance.getHeight()) / 32);
		return (int) (paint.measureText(text));
	}

	public static int drawMultilineString(Canvas graphics, String str, int x, int y, int width)
	{
		// The background is filled first, using the height from getMultilineStringHeight, so the
		// text lands on top of it.
		fillColor(graphics, x, y, width, getMultilineStringHeight(str, width), 190, 0, 0);

		Paint myPaint = new Paint();
		final int color = Color.rgb(234, 255, 0);
		myPaint.setColor(color);
		myPaint.setTypeface(Typeface.DEFAULT_BOLD);
		myPaint.setTextSize(Math.max(GameMIDlet.instance.deviceWidth, GameMIDlet.instance.deviceHeight) / 20);

		Rect bounds = new Rect();
		// Line height is the bounds height of the whole string measured as one line; it is used
		// for every line and for the returned value.
		myPaint.getTextBounds(str, 0, str.length(), bounds);
		ArrayList lines = wrap(str, myPaint, width);
		for (int i = 0; i < lines.size(); i++)
		{
			int liney = y + bounds.height() * i;
			graphics.drawText((String) lines.elementAt(i), x, (liney + myPaint.getTextSize()), myPaint);
		}
		// Returns the y just below the last line, so callers can stack further content beneath it.
		return y + (lines.size() * bounds.height());
	}

	public static int drawMultilineStringWithoutBackground(Canvas graphics, String str, int x, int y, int width)
	{
		Paint myPaint = new Paint();
		final int color = Color.rgb(234, 255, 0);
		myPaint.setColor(color);
		myPaint.setTypeface(Typeface.DEFAULT_BOLD);
		myPaint.setTextSize(Math.max(GameMIDlet.instance.deviceWidth, GameMIDlet.instance.deviceHeight) / 20);

		Rect bounds = new Rect();
		myPaint.getTextBounds(str, 0, str.length(), bounds);
		ArrayList lines = wrap(str, myPaint, width);
		for (int i = 0; i < lines.size(); i++)
		{
			int liney = y + bounds.height() * i;
			graphics.drawText((String) lines.elementAt(i), x, (liney + myPaint.getTextSize()), myPaint);
		}
		return y + (lines.size() * bounds.height());
	}

	public static int getMultilineStringHeight(String str, int width)
	{
		Paint myPaint = new Paint();
		final int color = Color.rgb(234, 255, 0);
		myPaint.setColor(color);
		myPaint.setTypeface(Typeface.DEFAULT_BOLD);
		// These paint settings must stay identical to those of the two drawing methods, or the
		// background height and the drawn lines will diverge.
		myPaint.setTextSize(Math.max(GameMIDlet.instance.deviceWidth, GameMIDlet.instance.deviceHeight) / 20);

		Rect bounds = new Rect();
		myPaint.getTextBounds(str, 0, str.length(), bounds);
		ArrayList lines = wrap(str, myPaint, width);
		return lines.size() * bounds.height();
	}

	/**
	 * Splits text at spaces into lines no wider than width where possible. Each line keeps its
	 * trailing space; null text gives an empty list, and an empty string gives one empty line.
	 */
	private static ArrayList wrap(String text, Paint myPaint, int width)
	{
		ArrayList result = new ArrayList();
		if (text != null)
		{
			boolean hasMore = true;
			int current = 0;
			int lineBreak = -1;
			int nextSpace = -1;
			while (hasMore)
			{
				// advance word by word until the line would exceed the width
				do
				{
					// Trace for 'ab cd ef' where only 'ab cd' fits: lineBreak takes -1, 2 and then
					// 5, and the candidate up to index 7 overflows, so the first line is 'ab cd '.
					// The next pass finds lineBreak at 7, the last index, stops, and adds 'ef'.
					lineBreak = nextSpace;
					if (lineBreak == text.length() - 1)
					{
						hasMore = false;
						break;
					}
					nextSpace = text.indexOf(' ', lineBreak + 1);
					if (nextSpace == -1)
					{
						// With no space left, the last index serves as the end, which is what the
						// stop test above catches on the next pass.
						nextSpace = text.length() - 1;
					}
					String subString = text.substring(current, nextSpace);
					final int linewidth = (int) myPaint.measureText(subString);
					if (linewidth > width && lineBreak >= current)
					{
						// Stops at the word that overflows; the line ends at the previous space,
						// lineBreak. A first word wider than the width still gets its own line.
						break;
					}
				}
				while (true);
				String line = text.substring(current, lineBreak + 1);
				result.addElement(line);
				current = lineBreak + 1;
			}
		}
		return result;
	}

	public static Bitmap combineBitmaps(Bitmap bitmap1, Bitmap bitmap2)
	{
		return null;
	}

	public static Bitmap multiplyBitmaps(Bitmap bitmap1, Bitmap bitmap2)
	{
		return null;
	}

	private static final Bitmap loadClippedImage(Bitmap srcBitmap, int originX, int originY, int width, int height)
	{
		return getImageRegion(srcBitmap, originX, originY, width, height);
	}

	private static final Bitmap loadClippedImage(Bitmap srcBitmap, int originX, int originY)
	{
		Bitmap fileImage = srcBitmap;
		// A zero origin returns the source object itself rather than a new bitmap.
		if (originX != 0 || originY != 0)
		{
			fileImage = getImageRegion(fileImage, originX, originY, fileImage.getWidth(), fileImage.getHeight());
		}
		return fileImage;
	}

	public static final Bitmap getImageRegion(Bitmap srcBitmap, int x, int y, int width, int height)
	{
		// Android's createBitmap throws IllegalArgumentException if the region extends outside the
		// source image.
		android.graphics.Bitmap result = android.graphics.Bitmap.createBitmap(srcBitmap.image, x, y, width, height);

		return new Bitmap(result);
	}

	public static final Bitmap[] extractFrames(Bitmap sourceImage, int sourceX, int sourceY, int totalFramesWide, int totalFramesHigh, int frameWidth, int frameHeight)
	{
		// Frames are stored row by row: with 4 frames wide and 2 high, the frame at column fx, row
		// fy lands at index fy*4+fx.
		Bitmap[] frames = new Bitmap[totalFramesWide * totalFramesHigh];
		int frameCount = 0;
		for (int fy = 0; fy < totalFramesHigh; fy++)
		{
			for (int fx = 0; fx < totalFramesWide; fx++)
			{
				frames[frameCount] = getImageRegion(sourceImage, (fx * frameWidth) + sourceX, (fy * frameHeight) + sourceY, frameWidth, frameHeight);
				frameCount++;
			}
		}
		return frames;
	}

	public static final Bitmap[] extractFrames(Bitmap sourceImage, int sourceX, int sourceY, int totalFramesWide, int totalFramesHigh)
	{
		Bitmap[] frames = new Bitmap[totalFramesWide * totalFramesHigh];
		int frameCount = 0;
		// Frame size is the whole image size divided by the frame counts, truncated; e.g. a
		// 250-pixel-wide sheet with 4 frames gives 62-pixel frames and leaves 2 pixels unused.
		int frameWidth = sourceImage.getWidth() / totalFramesWide;
		int frameHeight = sourceImage.getHeight() / totalFramesHigh;
		for (int fy = 0; fy < totalFramesHigh; fy++)
		{
			for (int fx = 0; fx < totalFramesWide; fx++)
			{
				frames[frameCount] = getImageRegion(sourceImage, (fx * frameWidth) + sourceX, (fy * frameHeight) + sourceY, frameWidth, frameHeight);
				frameCount++;
			}
		}
		return frames;
	}

	public static final Bitmap[] extractFramesReverse(Bitmap sourceImage, int sourceX, int sourceY, int totalFramesWide, int totalFramesHigh)
	{
		Bitmap frames[] = extractFrames(sourceImage, sourceX, sourceY, totalFramesWide, totalFramesHigh);
		Bitmap reverseFrames[] = new Bitmap[frames.length];
		for (int i = 0; i < frames.length; i++)
		{
			// Index i takes frame length-1-i, so 8 frames numbered 0 to 7 come out as 7 down to 0.
			reverseFrames[i] = frames[frames.length - 1 - i];
		}
		return reverseFrames;
	}

	public static Bitmap flipBitmapHorizontal(Bitmap src)
	{
		// Mirror the bitmap horizontally
		Matrix m = new Matrix();
		// A scale of -1 on x mirrors the image; createBitmap re-bases the transformed result, so
		// the output keeps the source's width and height.
		m.preScale(-1, 1);
		android.graphics.Bitmap dst = android.graphics.Bitmap.createBitmap(src.image, 0, 0, src.getWidth(), src.getHeight(),
				m,
				false);
		dst.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		return new Bitmap(dst);
	}

	public static Bitmap[] flipBitmapHorizontal(Bitmap[] bitmaps)
	{
		// Returns a new array of newly created bitmaps; the input array is not modified.
		Bitmap[] returnFrames = new Bitmap[bitmaps.length];
		for (int i = 0; i < bitmaps.length; i++)
		{
			returnFrames[i] = flipBitmapHorizontal(bitmaps[i]);
		}
		return returnFrames;
	}

	public static Bitmap flipBitmapVertical(Bitmap src)
	{
		// Mirror the bitmap vertically
		Matrix m = new Matrix();
		m.preScale(1, -1);

		android.graphics.Bitmap dst = android.graphics.Bitmap.createBitmap(src.image, 0, 0, src.getWidth(), src.getHeight(),
				m,
				false);
		dst.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		return new Bitmap(dst);
	}

	public static Bitmap[] flipBitmapVertical(Bitmap[] bitmaps)
	{
		Bitmap[] returnFrames = new Bitmap[bitmaps.length];
		for (int i = 0; i < bitmaps.length; i++)
		{
			returnFrames[i] = flipBitmapVertical(bitmaps[i]);
		}
		return returnFrames;
	}
}
