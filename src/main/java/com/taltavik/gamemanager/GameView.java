/*
 * Contract every screen implements so GameManager can hold one as its current view and forward to
 * it frame updates, painting, key, touch, swipe and back input, pause and resume; deallocate is
 * called when the manager switches away.
 */
package com.taltavik.gamemanager;

import android.graphics.Canvas;

public abstract class GameView
{
    public int currentViewSelectorButtonCounter;

	public abstract void paint (Canvas g);
	public abstract void update(float deltaTime);

    public abstract void keyPressed (int keyID);
    public abstract void keyReleased (int keyID);
    public abstract void keyRepeated (int keyID);
    
    public abstract void pointerPressed(int x, int y);
    public abstract void pointerDragged(int x, int y);
    public abstract void pointerReleased(int x, int y);
    public abstract void handleSwipe(int direction);
    public abstract void onBackKey();
    public abstract void processSelectorPosition();

	public abstract void pause();
	public abstract void resume();
	
	public abstract void deallocate();
}
