/*
 * Actor drawn with a shadow and culled against the Viewport. Kinds 18 and up draw a single effect
 * image, while lower kinds draw animated frames chosen by variant and state. Every move erases the
 * old position first, then updates the bounds, and calls onArrived when state is 1.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite extends Actor {
	public byte kind;
	public byte variant;
	public boolean visible;


	public AnimatedSprite(short xPos, short yPos, byte kind, byte variant1) {
		super(xPos, yPos, (byte) 8, (byte) 8);

		this.kind = kind;
		visible = true;
		variant = variant1;
	}

	public final void setPosition(short xx, short yy) {
		// Erasing before the move clears the area at the old position rather than the new one.
		eraseFromScreen();
		super.setPosition(xx, yy);
		updateBounds();

		if (state == 1)
			onArrived();
	}

	public final void advance(int dd) {
		eraseFromScreen();
		// Moves dd steps in the direction picked by stepIndex, using the shared per-direction step
		// tables.
		x += dd * ItemTables.stepX[stepIndex];
		y += dd * ItemTables.stepY[stepIndex];

		updateBounds();

		if (state == 1)
			onArrived();
	}

	public final boolean isFinished() {
		if (xReached == true || yReached == true)
			return false;
		else
			return false;
	}


	public final void paint(Graphics g, int _x1, int _y1) {
		if (visible == false)
			return;

		int frm = 0;
		int x = _x1 + this.x + offsetX;
		int y = _y1 + this.y + offsetY;

		// Skips drawing when the anchor lies outside the viewport, allowing 16 pixels on each side
		// and 32 below.
		if (x + 16 < 0 || y < 0 || x - 16 > Viewport.width || y > Viewport.height + 32) {
			return;
		}

		g.drawImage(ResourceLoader.shadowImage, x, y - 3, Graphics.HCENTER | Graphics.TOP);

		if (kind >= 18) {
			g.drawImage(ResourceLoader.effectFrames[kind - 18], x, y, Graphics.HCENTER | Graphics.BOTTOM);
		} else {
			// Each variant owns 12 frame entries, with state 2 starting at offset 4 and other
			// states at 0; variant 2, state 2, frame 1 gives 24+4+0 = 28.
			if (state == 2)
				frm = variant * 12 + 4 + (frame - 1);

			else
				frm = variant * 12 + 0 + (frame - 1);

			Viewport.drawFrame(g, ResourceLoader.frameData[frm], frameTick, x, y);

			// frameTick advances on every paint and wraps to 0 at the variant's standing or
			// walking frame count for states 1 and 2.
			frameTick++;

			if (state == 1 && ResourceLoader.standingFrames[variant] <= frameTick)
				frameTick = 0;

			else if (state == 2 && ResourceLoader.walkingFrames[variant] <= frameTick)
				frameTick = 0;
		}

		drawSelf(g, x, y);
	}
}
