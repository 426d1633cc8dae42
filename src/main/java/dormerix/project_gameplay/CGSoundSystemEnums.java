/*
 * Gives each game sound a fixed index from 0 to 23 and binds each index to a raw resource in
 * SoundEngine. Callers pass these indices to CGSoundSystem.Play, which forwards them to
 * SoundEngine.playSound. initialize first sizes SoundEngine for eLastSound entries and then
 * registers every sound.
 */
package dormerix.project_gameplay;

import dormerix.system.SoundEngine;

import com.garlalor.BricksBlitz.R;

/**
 * Sound identifiers and their registration with SoundEngine.
 */

public class CGSoundSystemEnums
{
	public static final int eMenuSelect = 0;
	public static final int eBoundaryBallHit= 1;
	public static final int eBallLost = 2;
	public static final int eLevelSucces = 3;
	public static final int eLevelFailed = 4;
	public static final int ePaddleHit = 5;
	public static final int eTeleportHit = 6;
	public static final int eRubberHit = 7;
	public static final int eBlockDestr_01 = 8;
	public static final int eLaserShot = 9;
	public static final int ePaddleExplosion = 10;
	public static final int eBoombBlock = 11;
	public static final int eMenuBack = 12;
	public static final int eDurableHit = 13;
	public static final int eIndestructibleHit = 14;
	public static final int ePowerUpDeactiv = 15;
	public static final int ePowerDownDeactiv = 16;
	public static final int ePowerUpActiv = 17;
	public static final int ePowerDownActiv = 18;
	public static final int eStar1_scoreScreen = 19;
	public static final int eStar2_scoreScreen = 20;
	public static final int eStar3_scoreScreen = 21;
	public static final int eInitPaddle = 22;
	public static final int eEndOfStory = 23;
	/**
	 * eLastSound is the sound count, not a sound. A new sound needs the next free index below it
	 * and eLastSound raised by one, or setNumberOfSounds will size the table too small.
	 */
	public static final int eLastSound = 24;
	public static final String  url="http://www.soundhost.example/bb_sounds/";



	
	public static void initialize()
	{
		// The count is set before any initSound call so that every index from 0 to 23 has a slot.
		SoundEngine.setNumberOfSounds(eLastSound);
		SoundEngine.initSound(eMenuSelect, R.raw.menu_select);
		// Registration does not follow index order, but each of the 24 indices is bound exactly
		// once.
		SoundEngine.initSound(eMenuBack, R.raw.menu_back);
		SoundEngine.initSound(eBoundaryBallHit, R.raw.boundary_hit);
		SoundEngine.initSound(eLevelSucces, R.raw.level_success);
		SoundEngine.initSound(eBallLost, R.raw.ball_lost);
		SoundEngine.initSound(eLevelFailed, R.raw.level_failed);
		SoundEngine.initSound(ePaddleHit, R.raw.paddle_hit);
		SoundEngine.initSound(eTeleportHit, R.raw.teleport);
		SoundEngine.initSound(eRubberHit, R.raw.rubber_hit);
		SoundEngine.initSound(eBlockDestr_01, R.raw.block_destr_01);
		SoundEngine.initSound(eLaserShot, R.raw.laser_shot);
		SoundEngine.initSound(eIndestructibleHit, R.raw.block_indestructable);
		SoundEngine.initSound(ePaddleExplosion, R.raw.paddle_explosion);
		SoundEngine.initSound(eBoombBlock, R.raw.bomb_destroy);
		SoundEngine.initSound(eDurableHit, R.raw.block_shield);
		SoundEngine.initSound(eInitPaddle,R.raw.paddle_init );
		SoundEngine.initSound(eStar1_scoreScreen,R.raw.win_star1 );
		SoundEngine.initSound(eStar2_scoreScreen,R.raw.win_star2 );
		SoundEngine.initSound(eStar3_scoreScreen,R.raw.win_star3 );
		SoundEngine.initSound(eEndOfStory,R.raw.endofstory );
		SoundEngine.initSound(ePowerUpDeactiv,R.raw.powerup_deactivated);
		SoundEngine.initSound(ePowerDownDeactiv,R.raw.powerdown_deactivated);
		SoundEngine.initSound(ePowerUpActiv,R.raw.powerup_activated);
		SoundEngine.initSound(ePowerDownActiv,R.raw.powerdown_activated);

	}
}
