/*
 * Checks with Robolectric that each GoogleGameClient call starts GooglePlayGameActivity for
 * result, with a flag extra naming the action, and that this activity, once set up, runs that
 * action and finishes. Leaderboard and achievement screens show up as a started Games intent.
 * Score and achievement updates show up only as lines logged under the "games" tag. The second
 * test checks that the activity finishes at once without a flag, and that a failed sign-in
 * finishes it with nothing logged.
 */
package com.google.games.basegameutils;

import static com.google.games.basegameutils.GooglePlayGameActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.function.Consumer;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GoogleGameClientTest {

	/**
	 * Takes the game's next activity started for result, asserts it targets GooglePlayGameActivity
	 * with the expected flag, and returns the intent so it can launch that activity.
	 */
	private static Intent started(Activity game, String flag) {
		Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(GooglePlayGameActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(flag, intent.getStringExtra(GOOGLE_PALY_GAME_FLAG));
		return intent;
	}

	/**
	 * Drives one call end to end on a fresh game activity and requires the launched activity to be
	 * finishing. Returns the screen it started for result, or null for calls that only log.
	 */
	private static Intent run(Consumer<Activity> call, String flag) {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		call.accept(game);
		GooglePlayGameActivity a = Robolectric.buildActivity(GooglePlayGameActivity.class, started(game, flag)).setup().get();
		assertTrue(a.isFinishing());
		ShadowActivity.IntentForResult screen = shadowOf(a).getNextStartedActivityForResult();
		if (screen == null)
			return null;
		// Only a request code of zero or more makes startActivityForResult deliver a result back.
		assertTrue(screen.requestCode >= 0);
		return screen.intent;
	}

	@Test
	public void eachCallRunsItsActionOnceSignedIn() {
		Intent board = run(a -> GoogleGameClient.showLeaderboader(a, "lb1"), GOOGLE_PALY_GAME_SHOWLEADERBOADER);
		assertEquals(Games.ACTION_LEADERBOARD, board.getAction());
		assertEquals("lb1", board.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
		assertEquals(Games.ACTION_ALL_LEADERBOARDS, run(GoogleGameClient::showAllLeaderboaders,
				GOOGLE_PALY_GAME_SHOWALLLEADERBOADERS).getAction());
		assertEquals(Games.ACTION_ACHIEVEMENTS, run(GoogleGameClient::showAchievement,
				GOOGLE_PALY_GAME_SHOWACHIEVEMENTS).getAction());
		// 5000000000 is beyond int range, so the logged "submitScore lb2 5000000000" shows that
		// the score is passed on as a full long.
		assertNull(run(a -> GoogleGameClient.submitScore(a, "lb2", 5000000000L), GOOGLE_PALY_GAME_ADDLEADERBOADER_SCORE));
		assertNull(run(a -> GoogleGameClient.unlockAchievementYesStep(a, "a1"), GOOGLE_PALY_GAME_UNLOCKACHIEVEMENT_YESSTEP));
		assertNull(run(a -> GoogleGameClient.unlockAchievementNoStep(a, "a2"), GOOGLE_PALY_GAME_UNLOCKACHIEVEMENT_NOSTEP));
		assertEquals(Arrays.asList("submitScore lb2 5000000000", "increment a1 1", "unlock a2"),
				ShadowLog.getLogsForTag("games").stream().map(l -> l.msg).collect(Collectors.toList()));
	}

	@Test
	public void noFlagOrFailedSignInFinishesWithoutAction() {
		assertTrue(Robolectric.buildActivity(GooglePlayGameActivity.class).create().get().isFinishing());
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		GoogleGameClient.unlockAchievementNoStep(game, "a3");
		GooglePlayGameActivity a = Robolectric.buildActivity(GooglePlayGameActivity.class,
				started(game, GOOGLE_PALY_GAME_UNLOCKACHIEVEMENT_NOSTEP)).create().get();
		assertFalse(a.isFinishing());
		a.onSignInFailed();
		assertTrue(a.isFinishing());
		assertTrue(ShadowLog.getLogsForTag("games").isEmpty());
	}
}
