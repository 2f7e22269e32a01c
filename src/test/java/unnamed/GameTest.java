/*
 * Drives the real game through the headless phone emulator and checks the player's state after
 * each key sequence. Every test first calls play, which restarts the launcher and loads the hero
 * in the given row of the continue menu, so tests share no game state. After each key press the
 * game has already handled it, so asserts read the live engine and player directly. Heroes 0 and 2
 * start with 1000 and 2000 gold and with three and two items of type 7.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import org.junit.Test;

/**
 * The game's jobs, played in the headless emulator: continuing a hero, saving, walking, the shop
 * and combining.
 */
public class GameTest {
  /**
   * Counts only items of variant 0 of the given type.
   */
  private static int count(int type) {
    return player().inventory.countOf((byte) type, (byte) 0);
  }

  @Test
  public void choosingAHeroLoadsItsStartingValues() throws Exception {
    play(1);
    assertNull(GameEngine.engine.root.child);
    assertEquals(7, GameState.questStage);
    assertEquals(300, player().inventory.gold);
    assertEquals(1, count(9));
    assertEquals("Tonic", new String(player().inventory.itemAt(0).getName()));
    assertEquals(1, GameEngine.engine.root.hero.variant);
  }

  /**
   * The saved hero for row 2 shows 12 gold spent and one more item of type 7 than a fresh hero 2,
   * so the record store holds a game that was played past its start.
   */
  @Test
  public void aSavedGameComesBackFromTheRecordStore() throws Exception {
    play(2);
    press(FIRE);
    press(FIRE);
    press(FIRE);
    press(FIRE);
    press(FIRE);
    // The two BACK presses leave the running game and return to the continue menu, from which the
    // save is reloaded.
    press(BACK);
    press(BACK);
    assertTrue(top() instanceof ContinueGameMenu);
    press(DOWN);
    press(DOWN);
    press(FIRE);
    assertEquals(2000 - 12, player().inventory.gold);
    assertEquals(3, count(7));
    EquipItem sword = (EquipItem) player().inventory.itemAt(player().inventory.idOf((byte) 0, (byte) 0));
    assertTrue(sword.equipped);
    assertEquals(2, sword.level);
    assertEquals(7, sword.attack);
    assertEquals(3, sword.defense);
    assertEquals(1, sword.speed);
    SpecialItem ring = (SpecialItem) player().inventory.itemAt(player().inventory.idOf((byte) 3, (byte) 0));
    assertEquals(3, ring.power);
  }

  @Test
  public void arrowsWalkTheHeroAndItStandsWhenLetGo() throws Exception {
    play(0);
    AnimatedSprite hero = GameEngine.engine.root.hero;
    int x = hero.x, y = hero.y;
    // While RIGHT is held the hero steps 4 pixels and keeps state 2; letting go on the next press
    // adds another 4 and drops back to state 1.
    hold(RIGHT);
    assertEquals(x + 4, hero.x);
    assertEquals(2, hero.state);
    press(RIGHT);
    assertEquals(x + 8, hero.x);
    assertEquals(1, hero.state);
    press(UP);
    assertEquals(y - 4, hero.y);
    // LEFT and DOWN undo one RIGHT and the UP, leaving the hero at x + 4 and the starting y.
    press(LEFT);
    press(DOWN);
    assertEquals(x + 4, hero.x);
    assertEquals(y, hero.y);
    assertEquals(3, hero.frame);
  }

  @Test
  public void buyingThreeChargesThreeTimesThePrice() throws Exception {
    play(0);
    press(FIRE);
    press(FIRE);
    // The two RIGHT presses are what make the quantity three: 3 × 12 = 36 gold, and type 7 goes
    // from 3 to 6.
    press(RIGHT);
    press(RIGHT);
    press(FIRE);
    press(FIRE);
    assertEquals(1000 - 36, player().inventory.gold);
    assertEquals(6, count(7));
    press(FIRE);
    assertTrue(top() instanceof TownMenu);
  }

  @Test
  public void aBuyIsRefusedForAFullBagOrTooLittleGold() throws Exception {
    play(2);
    press(FIRE);
    press(FIRE);
    // Neither this buy nor the next one may change gold or counts; the asserts after each check
    // that both stay as they were.
    press(LEFT);
    press(LEFT);
    press(FIRE);
    press(FIRE);
    assertEquals(2000, player().inventory.gold);
    assertEquals(2, count(7));
    press(FIRE);
    press(DOWN);
    press(FIRE);
    press(LEFT);
    press(FIRE);
    press(FIRE);
    assertEquals(2000, player().inventory.gold);
    assertEquals(1, count(9));
  }

  @Test
  public void sellingTwoOfAStackPricedTwelveGivesFourGold() throws Exception {
    // Hero 0 has three of type 7; selling two leaves one and gold goes from 1000 to 1004.
    play(0);
    press(FIRE);
    press(UP);
    press(UP);
    press(FIRE);
    press(FIRE);
    press(RIGHT);
    press(FIRE);
    press(FIRE);
    assertEquals(1004, player().inventory.gold);
    assertEquals(1, count(7));
  }

  /** Opens the combine panel of hero 8 (Herb x2, Tonic, Ether, Ring, Sword) and fills slots 1 and 2 from those rows. */
  private static void combine(int first, int second) throws Exception {
    // Each pick opens the item list, moves down to the row and confirms it; the final two DOWN
    // presses and FIRE reach the combine action.
    openCombine();
    pick(first);
    press(DOWN);
    pick(second);
    press(DOWN);
    press(DOWN);
    press(FIRE);
  }

  private static void openCombine() throws Exception {
    play(2);
    press(FIRE);
    press(UP);
    press(FIRE);
  }

  private static void pick(int row) throws Exception {
    press(FIRE);
    for (int i = 0; i < row; i++)
      press(DOWN);
    press(FIRE);
  }

  @Test
  public void aRecipeCombinesItsInputsIntoTheProduct() throws Exception {
    // Rows 0 and 1 of hero 2 are types 7 and 9; the mix uses one of each, makes one of type 8 and
    // costs 500 of the 2000 gold.
    combine(0, 1);
    press(FIRE);
    press(FIRE);
    assertEquals(1500, player().inventory.gold);
    assertEquals(1, count(7));
    assertEquals(0, count(9));
    assertEquals(1, count(8));
    assertTrue(top() instanceof ItemPanel);
  }

  @Test
  public void aWrongPairIsUsedUp() throws Exception {
    // Types 7 and 10 have no recipe here, yet both inputs are still removed and no type 8 appears.
    combine(0, 2);
    press(FIRE);
    press(FIRE);
    assertEquals(1, count(7));
    assertEquals(0, count(10));
    assertEquals(0, player().inventory.countOf((byte) 8, (byte) 0));
    assertTrue(top() instanceof ConfirmPanel);
  }

  @Test
  public void aSlotCannotTakeMoreCopiesThanOwned() throws Exception {
    openCombine();
    // Row 0 holds two copies, so it can fill both slots; row 1 holds one, so its second pick ends
    // on a confirm panel instead.
    pick(0);
    press(DOWN);
    pick(0);
    assertTrue(top() instanceof CombinePanel);
    press(DOWN);
    pick(1);
    press(DOWN);
    pick(1);
    assertTrue(top() instanceof ConfirmPanel);
  }
}
