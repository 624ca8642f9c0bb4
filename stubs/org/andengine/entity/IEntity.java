/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.entity;

/**
 * What the entity modifiers change.
 */
public interface IEntity {
	void setY(float pY);

	void setRotation(float pRotation);
}
