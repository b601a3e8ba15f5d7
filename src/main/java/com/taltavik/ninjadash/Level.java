/*
 * A plain per-level settings record; Flag copies its speed into GamePlayView.speed at a
 * checkpoint.
 */
package com.taltavik.ninjadash;

import com.taltavik.gamemanager.GameBackground;

class Level
{
	public GameBackground levelBackground;
	public int[] brickIds;
	public float speed;
	public int bgScrollSpeed;
	public int bg2ScrollSpeed;
	public int fogScrollSpeed;
	public boolean isFog;
	public int gravity;
}
