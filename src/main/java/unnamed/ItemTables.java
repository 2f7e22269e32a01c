package unnamed;

/**
 * Unit steps for the four directions a walker can face: up, right, down, left.
 */
public final class ItemTables {
  /**
   * Indexed by stepIndex; y grows downward, so up is -1.
   */
  public static final byte[] stepX = {0, 1, 0, -1};
  public static final byte[] stepY = {-1, 0, 1, 0};
}
