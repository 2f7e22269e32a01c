package com.motorola.synerj.apps.browser;

/**
 * Stand-in for the phone platform's browser, which this project cannot have: it prints the page
 * it was asked to open.
 */
public class Browser {
  private static Browser browser = new Browser();

  public static Browser getBrowser() {
    return browser;
  }

  public void launch(String url) {
    System.out.println("Browser opens " + url);
  }
}
