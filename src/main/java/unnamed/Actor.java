package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Something on the field: its position, the screen area it covers, its state (1 standing, 2
 * walking), the way it faces (stepIndex 0 to 3, frame 1 to 4) and the tick of its frame.
 */
public class Actor {
  public short x;
  public short y;
  public byte width;
  public byte height;
  public byte offsetX;
  public byte offsetY;
  public byte state = 1;
  public byte stepIndex = 2;
  public byte frame = 3;
  public byte frameTick;
  public boolean xReached;
  public boolean yReached;
  /** The top left corner of the covered area, which is 4 widths wide and 6 heights high. */
  public int left;
  public int top;

  public Actor(short x, short y, byte width, byte height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public void setPosition(short x, short y) {
    this.x = x;
    this.y = y;
  }

  /** Takes the covered area from the position and has it redrawn. */
  public final void updateBounds() {
    // The area is centred on x and reaches 2 heights below y. For example x 50, width 8 gives left
    // 34 and right 66; y 100, height 10 gives top 60 and bottom 120.
    left = x + offsetX - width * 2;
    top = y + offsetY - height * 4;
    // Only the area at the new bounds is repainted.
    eraseFromScreen();
  }

  /** Has the covered area redrawn. */
  public final void eraseFromScreen() {
    GameEngine.engine.repaint(left, top, width * 4, height * 6);
  }

  /** A standing actor has reached its place. */
  public void onArrived() {
    xReached = true;
    yReached = true;
    // The next frame count starts from 0.
    frameTick = 0;
  }

  /** Marks the way the actor faces. */
  public void drawSelf(Graphics g, int x, int y) {
    g.setColor(0xffffff);
    // The 3 by 3 mark sits 4 pixels from (x, y - 8) in the facing direction. For example,
    // stepIndex 1 centres it on (x + 4, y - 8).
    g.fillRect(x - 1 + 4 * ItemTables.stepX[stepIndex], y - 9 + 4 * ItemTables.stepY[stepIndex], 3, 3);
  }
}
