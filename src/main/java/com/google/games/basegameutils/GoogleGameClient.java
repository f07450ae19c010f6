/*
 * Static helpers that each launch GooglePlayGameActivity with an explicit Intent. Each Intent
 * carries one GOOGLE_PALY_GAME_FLAG value and the extras that action needs. The activity reads
 * these extras in onCreate and runs the matching Play Games call once sign-in succeeds.
 */
package com.google.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

/**
 * <pre>暴露该类给渠道调用</pre> 
 */
public class GoogleGameClient {
	
	/**
	 * <pre>显示某一个排行榜listView</pre> 
	 */
	public static void showLeaderboader(Activity act,String leaderboaderId){
		Intent intent = new Intent(act,GooglePlayGameActivity.class);
		intent.putExtra(GooglePlayGameActivity.GOOGLE_PALY_GAME_FLAG, GooglePlayGameActivity.GOOGLE_PALY_GAME_SHOWLEADERBOADER);
		// The key must match the string GooglePlayGameActivity.onCreate reads with getStringExtra,
		// or the id arrives there as null.
		intent.putExtra("leaderboaderId", leaderboaderId);
		// The Play Games work happens later, after the started activity's sign-in succeeds, so
		// this returns before anything is shown or sent.
		act.startActivity(intent);
	}
	
	/**
	 * <pre>提交分数到服务器</pre> 
	 */
	public static void submitScore(Activity act,String leaderboaderId,long score){
		Intent intent = new Intent(act,GooglePlayGameActivity.class);
		intent.putExtra(GooglePlayGameActivity.GOOGLE_PALY_GAME_FLAG, GooglePlayGameActivity.GOOGLE_PALY_GAME_ADDLEADERBOADER_SCORE);
		intent.putExtra("leaderboaderId", leaderboaderId);
		// Stored as a long so the activity's getLongExtra reads it back; if it is absent, the
		// activity falls back to 0.
		intent.putExtra("score", score);
		act.startActivity(intent);
	}
	
	/**
	 * <pre>显示所有的排行榜listView</pre> 
	 */
	public static void showAllLeaderboaders(Activity act){
		Intent intent = new Intent(act,GooglePlayGameActivity.class);
		intent.putExtra(GooglePlayGameActivity.GOOGLE_PALY_GAME_FLAG, GooglePlayGameActivity.GOOGLE_PALY_GAME_SHOWALLLEADERBOADERS);
		act.startActivity(intent);
	}
	
	/**
	 * <pre>解锁一个成就，同时增加进化成就的步长</pre> 
	 */
	public static void unlockAchievementYesStep(Activity act,String achievementId){
		Intent intent = new Intent(act,GooglePlayGameActivity.class);
		// The activity maps this flag to Games.Achievements.increment with a step of 1, while the
		// NOSTEP flag maps to unlock.
		intent.putExtra(GooglePlayGameActivity.GOOGLE_PALY_GAME_FLAG, GooglePlayGameActivity.GOOGLE_PALY_GAME_UNLOCKACHIEVEMENT_YESSTEP);
		intent.putExtra("achievementId", achievementId);
		act.startActivity(intent);
	}
	
	/**
	 * <pre>解锁一个普通成就</pre> 
	 */
	public static void unlockAchievementNoStep(Activity act,String achievementId){
		Intent intent = new Intent(act,GooglePlayGameActivity.class);
		intent.putExtra(GooglePlayGameActivity.GOOGLE_PALY_GAME_FLAG, GooglePlayGameActivity.GOOGLE_PALY_GAME_UNLOCKACHIEVEMENT_NOSTEP);
		intent.putExtra("achievementId", achievementId);
		act.startActivity(intent);
	}
	
	/**
	 * <pre>显示所有的成就列表</pre> 
	 */
	public static void showAchievement(Activity act){
		Intent intent = new Intent(act,GooglePlayGameActivity.class);
		intent.putExtra(GooglePlayGameActivity.GOOGLE_PALY_GAME_FLAG, GooglePlayGameActivity.GOOGLE_PALY_GAME_SHOWACHIEVEMENTS);
		act.startActivity(intent);
	}

}
