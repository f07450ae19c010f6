/*
 * Bridge activity that takes one action flag plus ids or a score from its Intent, waits for
 * BaseGameActivity's sign-in callbacks, then makes a single Play Games leaderboard or achievement
 * call and finishes. onCreate copies the extras into fields, and onSignInSucceeded reads those
 * fields to choose the call. onSignInFailed closes the activity without acting.
 */
package com.google.games.basegameutils;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.tools.EfunLogUtil;
import com.google.android.gms.games.Games;

/**
 * <pre>Google功能接口实现页面</pre> 
 */
public class GooglePlayGameActivity extends BaseGameActivity{
	
	/**
	 * Intent extra key naming the action to run; the constants below are its accepted values,
	 * matched with equals in onSignInSucceeded.
	 */
	public static final String GOOGLE_PALY_GAME_FLAG = "GOOGLE_PALY_GAME_FLAG";
	public static final String GOOGLE_PALY_GAME_SHOWLEADERBOADER = "google_paly_game_showleaderboader";
	public static final String GOOGLE_PALY_GAME_ADDLEADERBOADER_SCORE = "google_paly_game_addleaderboader_score";
	public static final String GOOGLE_PALY_GAME_SHOWALLLEADERBOADERS= "google_paly_game_showallleaderboaders";
	public static final String GOOGLE_PALY_GAME_UNLOCKACHIEVEMENT_YESSTEP= "google_paly_game_unlockachievement_yesstep";
	public static final String GOOGLE_PALY_GAME_UNLOCKACHIEVEMENT_NOSTEP= "google_paly_game_unlockachievement_nostep";
	public static final String GOOGLE_PALY_GAME_SHOWACHIEVEMENTS= "google_paly_game_showachievements";
	
	/**
	 * Request codes given to startActivityForResult when opening the achievements,
	 * all-leaderboards and single-leaderboard screens.
	 */
	private int REQUEST_ACHIEVEMENTS = 10000;
	private int REQUEST_LEADERBOARDS = 10001;
	private int REQUEST_LEADERBOARD = 10002;
	private boolean operation = false;
	private String extra = "";//接收参数，google参数执行相关操作
	private String leaderboaderId = "";
	private String achievementId = "";
	private long score = 0L;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extra = getIntent().getStringExtra(GOOGLE_PALY_GAME_FLAG);
		leaderboaderId = getIntent().getStringExtra("leaderboaderId");
		achievementId = getIntent().getStringExtra("achievementId");
		score = getIntent().getLongExtra("score", 0L);
		EfunLogUtil.logI(extra+" "+leaderboaderId+" "+achievementId+" "+score);
		// An empty or missing flag leaves no action to dispatch, so the activity finishes at once.
		if (TextUtils.isEmpty(extra)) {
			finish();
		}
	}
	
	@Override
	public void onSignInFailed() { 
		// Failed to connect
		Log.i("efun","登陆失败:"+isSignedIn());
		finish();
	}

	@Override
	public void onSignInSucceeded() {
		// Connected
		EfunLogUtil.logI("登陆成功:"+isSignedIn());
		EfunLogUtil.logI(extra+" "+leaderboaderId+" "+achievementId+" "+score);
		
		// One branch at most runs per launch, chosen by the flag, and a flag matching none goes
		// straight to finish. Example: flag GOOGLE_PALY_GAME_ADDLEADERBOADER_SCORE with score 500
		// leads to submitScore(leaderboaderId, 500).
		if (GOOGLE_PALY_GAME_SHOWALLLEADERBOADERS.equals(extra)) {
			//排行榜
			showAllLeaderboaders();
		}else if(GOOGLE_PALY_GAME_SHOWLEADERBOADER.equals(extra)){
			//显示排行榜
			showLeaderboader(leaderboaderId);
		}else if(GOOGLE_PALY_GAME_SHOWACHIEVEMENTS.equals(extra)) {
			//显示成就
			showAchievement();
		}else if(GOOGLE_PALY_GAME_ADDLEADERBOADER_SCORE.equals(extra)){
			submitScore(leaderboaderId, score);
		}else if(GOOGLE_PALY_GAME_UNLOCKACHIEVEMENT_NOSTEP.equals(extra)){
			unlockAchievementNoStep(achievementId);
		}else if(GOOGLE_PALY_GAME_UNLOCKACHIEVEMENT_YESSTEP.equals(extra)){
			unlockAchievementYesStep(achievementId);
		}
		// Runs for every flag, so the activity closes right after the screen intent or the submit,
		// increment or unlock request has been issued.
		finish();
	}
	
	
	/**
	 * Each of these helpers checks isSignedIn again and does nothing when it returns false.
	 */
	private void showLeaderboader(final String leaderboaderId){
    	if (isSignedIn())
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboaderId), REQUEST_LEADERBOARD);
    }
	
	private void submitScore(String leaderboaderId,long score){
		if(isSignedIn())
			Games.Leaderboards.submitScore(getApiClient(), leaderboaderId, score);
	}
	
	private void showAllLeaderboaders(){
		if(isSignedIn())
			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), REQUEST_LEADERBOARDS);
	}
	
	private void unlockAchievementYesStep(String achievementId){
		// Adds one step to an incremental achievement instead of unlocking it outright.
		if(isSignedIn())
			Games.Achievements.increment(getApiClient(), achievementId, 1);
	}
	
	private void unlockAchievementNoStep(String achievementId){
		if(isSignedIn())
			Games.Achievements.unlock(getApiClient(), achievementId);
	}
	
	private void showAchievement(){
		if(isSignedIn())
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), REQUEST_ACHIEVEMENTS);
	}
	
}
