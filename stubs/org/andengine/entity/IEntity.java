/* Stand-in for the AndEngine game engine (GLES2 anchor-centre): no rendering, only what the game calls. */
package org.andengine.entity;

/**
 * What the entity modifiers change.
 */
public interface IEntity {
	void setY(float pY);

	void setRotation(float pRotation);
}
