/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.util.adt.align;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
