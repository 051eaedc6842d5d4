/*
 * Grants gold to the current save slot, either after a rewarded video completes through the
 * Chartboost delegate or once per day through checkDailyBonus. Each grant runs on the activity's
 * UI thread, shows a toast with the amount, adds it to the slot's gold and writes the slot back to
 * the database. The delegate path reads the static app field, so that field must be set before a
 * video completes. The daily path adds stage / 10 to a weighted random base of 1 to 3.
 */
package com.caldaro.nightmaredefender.util;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.chartboost.sdk.ChartboostDelegate;
import com.caldaro.nightmaredefender.MainActivity;
import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.database.SaveSlot;
import com.caldaro.nightmaredefender.database.SaveSlotsDataBase;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.settings.GlobalGameData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class RewardService {
	static Random random = new Random();
	public static App app;

	public static ChartboostDelegate getCharboostDelegate() {
		ChartboostDelegate delegate = new ChartboostDelegate() {
			@SuppressWarnings("boxing")
			@Override
			public void didCompleteRewardedVideo(final String location,
					final int reward) {
				Log.i("Charboost", String.format(
						"DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d",
						(location == null) ? "null" : location, reward));
				// The reward number from the ad network is only logged; the granted gold comes
				// from the shop's range, through MainActivity.getRandomGold.
				RewardService.grantReward(
						RewardService.app.getBaseGameActivity(), app);

			};
		};
		return delegate;

	}

	public static void grantReward(final Activity activity, final App app) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				String coin = activity.getString(R.string.coin_reward);
				String coins = activity.getString(R.string.gold_coins);
				// The activity must be a MainActivity here, because the amount comes from its
				// getRandomGold.
				int randomGold = ((MainActivity) activity).getRandomGold();
				Toast.makeText(activity,
						coin + " " + randomGold + " " + coins + "!",
						Toast.LENGTH_LONG).show();
				SaveSlot currentSaveSlot = GlobalGameData.getInstance(app)
						.getCurrentSaveSlot();
				// Writing the slot after adding the gold is what persists it; without
				// writeCurrentSlotToDatabase the reward would exist only in memory.
				currentSaveSlot.setGold(currentSaveSlot.getGold() + randomGold);
				GlobalGameData.getInstance(app).writeCurrentSlotToDatabase();
			}
		});
	}

	public static void grantReward(final Activity activity, final App app,
			final int addition) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				String coin = activity.getString(R.string.coin_reward);
				String coins = activity.getString(R.string.gold_coins);
				int randomGold = getRandomGold(addition);
				Toast.makeText(activity,
						coin + " " + randomGold + " " + coins + "!",
						Toast.LENGTH_LONG).show();
				SaveSlot currentSaveSlot = GlobalGameData.getInstance(app)
						.getCurrentSaveSlot();
				currentSaveSlot.setGold(currentSaveSlot.getGold() + randomGold);
				GlobalGameData.getInstance(app).writeCurrentSlotToDatabase();
			}
		});
	}

	/**
	 * Rolls 1 to 15: rolls 1-8 give 1, rolls 9-14 give 2 and a roll of 15 gives 3, each plus
	 * addition, so the chances are 8, 6 and 1 in 15; with addition 2, a roll of 12 returns 4.
	 */
	private static int getRandomGold(int addition) {
		int reward = 1 + addition;
		int randomNumer = random.nextInt(15) + 1;
		if (randomNumer < 9) {
			reward = 1 + addition;
		}
		if (randomNumer >= 9 && randomNumer < 15) {
			reward = 2 + addition;
		} else if (randomNumer == 15) {
			reward = 3 + addition;
		}
		Log.d("AE", "random numer = " + randomNumer);
		return reward;
	}

	public static void checkDailyBonus(App app, int playerNumber) {
		SaveSlotsDataBase dataBase = app.getDataBase();
		GlobalGameData globalGameData = GlobalGameData.getInstance(app);
		// The stored timestamp under key 1 for this player; null means no bonus was ever recorded,
		// which counts as a first login and grants the bonus at once.
		String dateStringFor = dataBase.getDateStringFor(1, playerNumber);
		String currentDate = dataBase.getCurrentDate();
		boolean newField = false;
		if (dateStringFor == null) {
			Log.d("LoginBonus", "saved time null");

			dataBase.writeDateObject(1, playerNumber, currentDate);
			newField = true;
		} else {
			Log.d("LoginBonus", "saved time  nicht null = " + dateStringFor);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			try {
				Date parse = simpleDateFormat.parse(dateStringFor);
				Calendar instance = Calendar.getInstance();
				instance.setTime(parse);
				int savedDay = instance.get(Calendar.DAY_OF_MONTH);
				parse = simpleDateFormat.parse(currentDate);
				instance.setTime(parse);
				int day = instance.get(Calendar.DAY_OF_MONTH);
				// Only the day of month is compared, so a stored time on the same day number of an
				// earlier month grants nothing, while any other day grants, even just after
				// midnight.
				if (savedDay != day) {
					dataBase.writeDateObject(1, playerNumber, currentDate);
					newField = true;
				}

				Log.d("Bonus", "savedday = " + savedDay + " current Day " + day);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		if (newField) {
			int stage = globalGameData.getCurrentSaveSlot().getStage();
			// Integer division gives one extra coin per full ten stages; for example, stage 27
			// adds 2.
			int addition = stage / 10;

			RewardService.grantReward(app.getBaseGameActivity(), app,
					addition);

		}

	}
}
