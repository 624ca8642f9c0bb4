/*
 * Builds one obstacle pair: two pixel-perfect sprites share a parent entity, the upper one turned
 * upside down. resetObstacles places the gap between them vertically, and checkCollision tests the
 * player against both halves.
 */
package com.welvavio.flappyselfie.entity;

import com.welvavio.flappyselfie.utility.GameManager;
import com.welvavio.flappyselfie.utility.ResourceManager;
import com.belsavo.andengine.extension.collisions.entity.sprite.PixelPerfectAnimatedSprite;
import com.belsavo.andengine.extension.collisions.entity.sprite.PixelPerfectSprite;

import org.andengine.entity.Entity;

public class ObstacleSprite extends Entity {
    //----------------------------------------
	// OBJECTS
	//----------------------------------------
    private PixelPerfectSprite topObstacle;
    private PixelPerfectSprite bottomObstacle;

    //----------------------------------------
	// CONSTRUCTOR
	//----------------------------------------
    public ObstacleSprite() {
        final GameManager gameManager = GameManager.getInstance();
        final ResourceManager resManager = ResourceManager.getInstance();

        // top obstacle initialization
        topObstacle = new PixelPerfectSprite(0, 0, resManager.obstacleTextureRegion.deepCopy(), gameManager.engine.getVertexBufferObjectManager());
        // Turning it by 180 degrees makes the top half mirror the bottom one across the gap.
        topObstacle.setRotation(180f);
        this.attachChild(topObstacle);

        // bottom obstacle initialization
        bottomObstacle = new PixelPerfectSprite(0, 0, resManager.obstacleTextureRegion.deepCopy(), gameManager.engine.getVertexBufferObjectManager());
        this.attachChild(bottomObstacle);
    }

    public void resetObstacles(int holeY) {
        // The half-height terms treat Y as a sprite's centre, so each inner edge ends 110 units
        // from holeY. With holeY 400 and height 600, the top sits at 810 and the bottom at -10,
        // leaving a 220-unit gap from 290 to 510.
        topObstacle.setY(holeY + topObstacle.getHeight()/2 + 110);
        bottomObstacle.setY(holeY - bottomObstacle.getHeight()/2 - 110);
    }

    /**
     * Returns true if the sprite touches either half; this overload takes the animated player and
     * the next one a plain sprite.
     */
    public boolean checkCollision(PixelPerfectAnimatedSprite pixelPerfectSprite) {return topObstacle.collidesWith(pixelPerfectSprite) || bottomObstacle.collidesWith(pixelPerfectSprite);}

    public boolean checkCollision(PixelPerfectSprite pixelPerfectSprite) {
        return topObstacle.collidesWith(pixelPerfectSprite) || bottomObstacle.collidesWith(pixelPerfectSprite);
    }
}
