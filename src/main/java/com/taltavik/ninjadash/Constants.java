/*
 * Holds the game's shared integer codes, all as compile-time constants read by the game objects
 * and screens. These cover brick and sprite ids, animation state indices, screen ids, button
 * selector ids, shop prices, sound keys and input codes. The state values double as indices into
 * an object's ImageSet, so they must match the order in which that object calls addState; Enemy,
 * for example, adds stand, attack and die in that order, giving 0, 1 and 2. Several groups reuse
 * the same numbers, so a value means something only together with the group it is compared
 * against.
 */
package com.taltavik.ninjadash;

public class Constants
{
	public static final int NORMAL_BRICK_GREEN_ID					= 1;
	public static final int TEMPORAL_SPEED_UP_BRICK_RED_ID			= 2;
	/**
	 * Index of the second ImageSet state in DisapperingBrick, the complete-bitmap animation; when
	 * that state finishes, the brick is removed, while state 0 is the idle single frame.
	 */
	public static final int DISAPPERING_BRICK_STATE					= 1;
	public static final int INITIAL_DISAPPERING_BRICK_STATE			= 0;
	
	/**
	 * Flag compares its flagId against these two ids to choose between saving a checkpoint and
	 * finishing the level.
	 */
	public static final int CHECK_POINT_FLAG_OBJECT_ID 			= 37;
	public static final int LEVEL_COMPLETED_FLAG_OBJECT_ID			= 38;
	/**
	 * Values written into ID by setID and compared by other objects; Enemy treats any object whose
	 * ID is 0 as the Player and casts it.
	 */
	public static final int JUMP_EFFECT_OBJECT_ID 					= 1;
	public static final int PLAYER_OBJECT_ID	 					= 0;
	public static final int WHEEL_OBJECT_ID 						= 2;
	
	public static final int NINJA_STATND_STATE						= 0;
	public static final int NINJA_RUNNING_STATE						= 1;
	/**
	 * Enemy state indices follow Enemy's addState order: stand, attack, die; ENEMY_DIE__STATE also
	 * stops the enemy's distance check.
	 */
	public static final int ENEMY_STATND_STATE						= 0;
	public static final int ENEMY_ATTACK_STATE						= 1;
	public static final int ENEMY_DIE__STATE						= 2;
	/**
	 * Enemy reads the player's state against DIE (3) and ATTACK (4): an attacking player kills the
	 * enemy, and a dead one is ignored. Flag reads SPAWN (0) to save a checkpoint silently.
	 */
	public static final int SPAWN_PLAYER_STATE						= 0;
	public static final int RUNNING_PLAYER_STATE					= 1;
	public static final int JUMP_PLAYER_STATE						= 2;
	public static final int DIE_PLAYER_STATE						= 3;
	public static final int ATTACK_PLAYER_STATE						= 4;	
	public static final int COIN_FLIP_EFFECT						= 0;
	public static final int COIN_DESTROY_EFFECT						= 1;
	/**
	 * Passed as effType to JumpEffect.showEffect; 0 plays the dust frames and 1 the flipped dust
	 * frames.
	 */
	public static final int NORMAL_JUMP_EFFECT						= 0;
	public static final int FLIPPED_JUMP_EFFECT						= 1;
	
	/**
	 * DisapperingBrick and Enemy assign DISAPPERING_SPRITE_ID (40) and ENEMY_ID (42) to their ID
	 * field.
	 */
	public static final int AUTO_JUMP_SPRITE_ID 					= 39;
	public static final int AUTO_JUMP_FLIPPED_SPRITE_ID 			= 46;
	public static final int AUTO_JUMP_STATE 						= 0;
	public static final int AUTO_JUMP_OPEN_STATE 					= 1;
	public static final int DISAPPERING_SPRITE_ID					= 40;
	public static final int COIN_ID 								= 41;
	public static final int ENEMY_ID 								= 42;
	public static final int SPAWN_POSITION_ID						= 43;
	public static final int SPEED_UP_BRICK							= 44;
	public static final int SPEED_DOWN_BRICK						= 45;
	
	public static final int SURVIVAL_MODE 							= 1;
	public static final int STORY_MODE 								= 0;
			
	
	/**
	 * Menu screens use 0 to 2 and in-game screens use 201 to 209; Flag sets
	 * GamePlayView.currentScreen to LEVEL_COMPLETED_SCREEN (206).
	 */
	public static final int MENU_SCREEN 							= 0;
	public static final int GAME_MODE_SCREEN 						= 1;
	public static final int NINJA_RUNNING_SCREEN 					= 2;
	
	public static final int PAUSED_SCREEN 							= 202;
	public static final int  GAME_OVER_SCREEN 						= 203;
	public static final int LOADING_SCREEN 							= 204;
	public static final int LEVEL_COMPLETED_STATS_SCREEN			= 205;
	public static final int LEVEL_COMPLETED_SCREEN					= 206;
	public static final int HELP_SCREEN 							= 207;
	public static final int GAME_END_SCREEN 						= 208;
	public static final int ASK_FOR_USER_INPUT 						= 209;
	public static final int RUNNING_SCREEN 							= 201;
	
	/**
	 * Selector ids repeat: 12 is both YES and RESUME, 11 both PAUSE and BACK, and 10 both LEVEL_10
	 * and SCORE, so two equal ones cannot be separate case labels in one switch.
	 */
	public static final int SELECTOR_STORY_MODE_BUTTON 				= 13;
	public static final int SELECTOR_SURVIVAL_MODE_BUTTON 			= 14;
	public static final int SELECTOR_EXIT_GAME_PLAY_BUTTON			= 15;
	public static final int SELECTOR_YES_BUTTON 					= 12;
	public static final int SELECTOR_RESUME_BUTTON 					= 12;
	public static final int SELECTOR_RESTART_CHECKPOINT_BUTTON 		= 13;
	public static final int SELECTOR_RESTART_LEVEL_BUTTON 			= 14;	
	public static final int SELECTOR_PAUSE_BUTTON 					= 11;
	public static final int SELECTOR_BACK_BUTTON					= 11;
	public static final int SELECTOR_LEVEL_1_BUTTON 				= 1;
	public static final int SELECTOR_LEVEL_2_BUTTON 				= 2;
	public static final int SELECTOR_LEVEL_3_BUTTON 				= 3;
	public static final int SELECTOR_LEVEL_4_BUTTON 				= 4;
	public static final int SELECTOR_LEVEL_5_BUTTON 				= 5;
	public static final int SELECTOR_LEVEL_6_BUTTON 				= 6;
	public static final int SELECTOR_LEVEL_7_BUTTON 				= 7;
	public static final int SELECTOR_LEVEL_8_BUTTON 				= 8;
	public static final int SELECTOR_LEVEL_9_BUTTON					= 9;
	public static final int SELECTOR_LEVEL_10_BUTTON 				= 10;	
	public static final int SELECTOR_SCORE_BUTTON 					= 10;
	public static final int SELECTOR_FEED_BACK_BUTTON				= 9;
	public static final int SELECTOR_FB_BUTTON 						= 2;	
	public static final int SELECTOR_ABOUT_BUTTON 					= 8;
	public static final int SELECTOR_HELP_BUTTON 					= 7;
	public static final int SELECTOR_EXIT_BUTTON 					= 6;
	public static final int SELECTOR_MORE_MENU_BUTTON 				= 5;
	public static final int SELECTOR_SHOP_BUTTON 					= 4;
	public static final int SELECTOR_SOUND_BUTTON 					= 3;
	public static final int SELECTOR_PLAY_BUTTON 					= 1;
	public static final int SELECTOR_SLOW_MOTION_BUTTON 			= 16;
	public static final int SELECTOR_RESPAWN_BUTTON 				= 17;
	public static final int SELECTOR_SHIELD_POWER_BUTTON 			= 18;
	public static final int SELECTOR_EAGLE_POWER_BUTTON 			= 19;
	public static final int SELECTOR_ATTACK_RANGE_BUTTON 			= 20;
	public static final int SELECTOR_SKIP_MISSION_BUTTON 			= 21;
	public static final int SELECTOR_DOUBLE_COIN_BUTTON 			= 22;
	public static final int SELECTOR_LEVEL_COMPLETED_BACK_BUTTON	= 23;
	public static final int SELECTOR_RESTART_LEVEL_ON_LEVEL_COMPLETED_BUTTON = 24;
	public static final int SELECTOR_NEXT_LEVEL_BUTTON				= 25;	
	public static final int SELECTOR_TAP_TO_CHANGE_BUTTON			= 26;
	public static final int SELECTOR_RESTART_BUTTON 				= 27;
	public static final int SELECTOR_QUIT_BUTTON					= 28;
	public static final int SELECTOR_POST_ON_FB_BUTTON 				= 29;
	public static final int SELECTOR_SHOW_RANK_BUTTON 				= 30;
	
	
	
	/**
	 * Shop selections 401 to 407 follow the same item order as the shop buttons 16 to 22.
	 */
	public static final int SHOP_SLOWMOTION_SELECTED 				= 401;
	public static final int SHOP_RESPAWN_SELECTED 					= 402;
	public static final int SHOP_SHIELD_POWER_SELECTED 				= 403;
	public static final int SHOP_EAGEL_POWER_SELECTED 				= 404;
	public static final int SHOP_ATTACKRANGE_SELECTED 				= 405;
	public static final int SHOP_SKIP_MISSION_SELECTED 				= 406;
	public static final int SHOP_DOUBLE_COINS_SELECTED 				= 407;
	
	/**
	 * Coins a player must hold before buying each shop item; double coins needs the most, 1000.
	 */
	public static final int SHOP_REQUIRED_MINIMUM_COINS_COUNT_FOR_SLOW_MOTION 	= 200;
	public static final int SHOP_REQUIRED_MINIMUM_COINS_COUNT_FOR_RESPAWN 		= 250;
	public static final int SHOP_REQUIRED_MINIMUM_COINS_COUNT_FOR_SHIELD_POWER	= 250;
	public static final int SHOP_REQUIRED_MINIMUM_COINS_COUNT_FOR_EAGLE_POWER 	= 300;
	public static final int SHOP_REQUIRED_MINIMUM_COINS_COUNT_FOR_ATTACK_RANGE	= 400;
	public static final int SHOP_REQUIRED_MINIMUM_COINS_COUNT_FOR_SKIP_MISSION 	= 300;
	public static final int SHOP_REQUIRED_MINIMUM_COINS_COUNT_FOR_DOUBLECOINS 	= 1000;
	
	/**
	 * Marks a map cell with no tile; -1 sits below every non-negative tile id.
	 */
	public static final int NO_TILE_ID 								= -1;
	
	/**
	 * Each sound key is a separate Integer object built with new, so comparing it against another
	 * Integer holding the same number needs equals, not ==.
	 */
	public static final Integer SOUND_GAME_PLAY = new Integer(502);
	public static final Integer SOUND_PLAYER_SPAWN = new Integer(503);
	public static final Integer SOUND_PLAYER_JUMP = new Integer(504);
	public static final Integer SOUND_PLAYER_DEATH = new Integer(505);
	public static final Integer SOUND_COIN = new Integer(506);
	public static final Integer SOUND_SWORD_ATTACK = new Integer(507);
	public static final Integer SOUND_ENEMY_DEATH = new Integer(509);
	public static final Integer SOUND_SPEEDUP = new Integer(510);
	
	/**
	 * SWIPE_UP equals UPSWIPE (120) and SWIPE_DOWN equals DOWNSWIPE (121), so either name matches
	 * the same code.
	 */
	public static final int DOWNSWIPE = 121;
	public static final int UPSWIPE = 120;
	public static final int LEFTSWIPE = 118;
	public static final int RIGHTSWIPE = 119;
	public static final int SWIPE_UP = 120;
	public static final int SWIPE_DOWN = 121;
	
	/**
	 * These input codes have no modifier, so they are visible only inside this package.
	 */
	static final int UPKEY = 114;
	static final int DOWNKEY = 115;
	static final int LEFTKEY = 116;
	static final int RIGHTKEY = 117;
	
	/**
	 * Digits 1 to 9 run 104 to 112 in order, and 0 comes after them at 113, so digit n from 1 to 9
	 * is KEYNUM_1 + n - 1, e.g. 5 gives 104 + 4 = 108.
	 */
	static final int KEYNUM_0 = 113;
	static final int KEYNUM_1 = 104;
	static final int KEYNUM_2 = 105;
	static final int KEYNUM_3 = 106;
	static final int KEYNUM_4 = 107;
	static final int KEYNUM_5 = 108;
	static final int KEYNUM_6 = 109;
	static final int KEYNUM_7 = 110;
	static final int KEYNUM_8 = 111;
	static final int KEYNUM_9 = 112;
	
	/**
	 * The middle soft key is 103 and the right one 102, so the values do not follow screen order.
	 */
	static final int LEFTSOFT_KEY =  101;
	static final int MIDDLESOFT_KEY =  103;
	static final int RIGHTSOFT_KEY  =  102;
	
}
