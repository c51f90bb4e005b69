package net.ixvotor.h1.ui;

import net.ixvotor.decoration.Decoration;

/**
 * Adds the decoration of the random pair once its image has loaded; a failed or cancelled load
 * adds nothing.
 */
final class RandomDecorationCallback extends DecorationLoadCallback {

	/**
	 * Adds no behaviour; placement follows the inherited fullScreen rule.
	 */
	RandomDecorationCallback(MainActivity activity, Decoration deco) {
		super(activity, deco);
	}
}
