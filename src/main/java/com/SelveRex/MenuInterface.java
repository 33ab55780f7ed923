/*
 * Bridge for the menu page's JavaScript: its one call starts MainActivity from the menu.
 */
package com.SelveRex;

import android.content.Intent;
import android.webkit.JavascriptInterface;

public class MenuInterface {
	private MenuActivity context;
	public MenuInterface(MenuActivity _context) {
		context = _context;
	}

	@JavascriptInterface
	public void startGame() {
		context.startActivity(new Intent(context, MainActivity.class));
	}
}
