package com.melralix.clashofplans;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import java.io.IOException;

/**
 * ActionBarActivity is deprecated in the support library, so this keeps those warnings quiet.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends ActionBarActivity {

	/**
	 * Indexed by troop, like TroopCost, allowedToEdit, TroopLVL, the slot arrays,
	 * numTroopsYouCantBuild, convertToBWCheck and numTroopsAvailable. All of them must stay at 19
	 * entries in the same order.
	 */
	int[] numTroopsToBuild = new int[19];
	int[] TroopCost = new int[] {1, 1, 1, 5, 2, 5, 4, 14, 20, 25, 10, 5, 2, 5, 8, 30, 12, 30, 6};
	boolean[] allowedToEdit = new boolean [] {true,  true,  true,  true,  true,  true,  true,  true,  true,  true,  true,  true,  true,  true,  true, true, true, true, true};
	int PopUpID = 100;
	int[] barracksCapacity = new int[]     {60, 75, 60, 60};
	int[] troopsInEachBarracks = new int[] {0,   0,  0,  0};
	/**
	 * Computed once from the initial barracksCapacity: 60 + 75 + 60 + 60 = 255. It does not follow
	 * later changes to barracksCapacity unless it is assigned again.
	 */
	int maxBarracksCapacity = barracksCapacity[0] + barracksCapacity[1] + barracksCapacity[2] + barracksCapacity[3];
	int maxDarkBarracksCapacity = 100;
	int barracksCapacityRemaining = maxBarracksCapacity;
	int darkBarracksCapacityRemaining = maxDarkBarracksCapacity;
	int maxTroopsRemaining = 200;
	int troopsRemaining = maxTroopsRemaining;
	/**
	 * Starts at maxTroopsRemaining (200), not at maxDarkBarracksCapacity (100).
	 */
	int darkBarracksTroopsRemaining = maxTroopsRemaining;
	int[] barracksLVL = new int[] {1, 0, 0, 0, 0, 0};
	
	int[] armyCampLVL = new int[] {1, 0, 0, 0};
	int[] TroopLVL = new int[] {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
	int completedSetUp = 0;
	int[] barbarianCost = new int [] {25, 40, 60, 100, 150, 200, 250};
	int[] archerCost = new int [] {50,  80, 120, 160, 300, 400, 500};
	int[] goblinCost = new int [] {25, 40, 60, 80, 100, 150, 200};
	int[] giantCost = new int [] {250, 750, 1250, 1750, 2250, 3000, 3500};
	int[] wallbreakerCost = new int [] {1000, 1500, 2000, 2500, 3000, 3500};
	int[] balloonCost = new int [] {2000, 2500, 3000, 3500, 4000, 4500, 5000};
	int[] wizardCost = new int [] {1500, 2000, 2500, 3000, 3500, 4000};
	int[] healerCost = new int [] {5000, 6000, 8000, 10000};
	int[] dragonCost = new int [] {25000, 29000, 33000, 37000, 41000};
	int[] pekkaCost = new int [] {28000, 33000, 36000, 40000, 45000};
	int[] babyDragonCost = new int [] {15000, 16000, 17000, 18000};
	int[] minerCost = new int [] {4200, 4800, 5400, 6000};
	int[] minionCost = new int [] {6, 7, 8, 9, 10, 11, 12};
	int[] hogriderCost = new int [] {40, 45, 52, 58, 65, 90};
	int[] valkyrieCost = new int [] {70, 100, 130, 160, 190};
	int[] golemCost = new int [] {450, 525, 600, 675, 750};
	int[] witchCost = new int [] {250, 350, 450};
	int[] lavahoundCost = new int [] {390, 450, 510, 570};
	int[] bowlerCost = new int [] {130, 150, 170};
	/**
	 * Indexed by level. Entry 0 is 0, so level 0 gives no capacity. For example, level 3 gives 35.
	 */
	int[] armyCampLVLCapacity = new int [] {0, 20, 30, 35, 40, 45, 50, 55, 60};
	/**
	 * Indexed by barracks level, with level 0 giving a queue of 0.
	 */
	int[] barracksLVLQueueCapacity = new int [] {0, 20, 25, 30, 35, 40, 45, 50, 55, 60, 75, 80, 85};
	/**
	 * Indexed by dark barracks level, with level 0 giving a queue of 0.
	 */
	int[] darkBarracksLVLQueueCapacity = new int [] {0, 40, 50, 60, 70, 80, 90, 100};
	/**
	 * Only the first nine troops start with nonzero slots. maxNumSlotsEachTroopCanOccupy starts
	 * with the same values.
	 */
	int[] numSlotsEachTroopCanOccupy = new int []      {125, 125, 125, 95, 60, 60, 60, 60, 60, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	int[] maxNumSlotsEachTroopCanOccupy = new int []   {125, 125, 125, 95, 60, 60, 60, 60, 60, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	int[] adjustedTroopSlots = new int[19];
	int totalElixerCost = 0;
	int totalDarkElixerCost = 0;	
	float x = 0, y = 0;
	int[] numTroopsYouCantBuild = new int[19];
	int errorID = 0;
	boolean isTheProgressBarOn = false;
	boolean isThereAnError = false;
	boolean[] convertToBWCheck = new boolean[] {true, true, true, true, true, true, true, true, true, true, true, true, true, true , true, true, true, true, true};
	int[] numTroopsAvailable = new int[19];
	TextView numberView;
	
	
	String[] filenames = new String[] {"empty1", "empty2", "empty3", "empty4", "emtpy5"}; 
	boolean fileSelected = false;
	int whichToSave = 0;
	
	//SPELL FACTORY FIELDS
	int spellfactoryLVL = 0;
	/**
	 * Holds 6 levels, fewer than the 10 spell entries in numSpellsToBuild.
	 */
	int[] spellsLVL = new int[] {1,1,1,1,1,1};
	/**
	 * numSpellsToBuild and weightOfSpells are parallel and must keep the same 10 entries.
	 */
	int[] numSpellsToBuild = new int [] {0,0,0,0,0,0,0,0,0,0};
	int[] weightOfSpells = new int[] {2,2,2,2,2,4,1,1,1,1};
	int spellsRemaining = 0;
	int maxSpellsRemaining = 0;
	int[] lighteningSpellCost = new int[] {15000, 16500, 18000, 20000, 22000, 24000, 26000};
	int[] healingSpellCost = new int[] {15000, 16500, 18000, 20000, 22000, 24000};
	int[] rageSpellCost = new int[] {23000, 25000, 27000, 30000, 33000};
	int[] jumpSpellCost = new int[] {23000, 27000, 31000};
	int[] freezeSpellCost = new int[] {26000, 29000, 31000, 33000, 35000};
	int[] cloneSpellCost = new int[] {38000, 40000, 42000, 44000};
	
	//DARK SPELL FACTORY FIELDS
	int deSpellFactoryLVL = 0;
	int[] deSpellsLVL = new int[] {1,1,1,1};
	int[] poisonSpellCost = new int[] {95, 110, 125, 140};
	int[] earthquakeSpellCost = new int[] {125, 140, 160, 180};
	int[] hasteSpellCost = new int[] {80, 85, 90, 95};
	int[] skeletonSpellCost = new int[] {110, 120, 130, 140};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_ui);

		//Sets the default values for labels and such
		resetTroopsAndHeader();
		if (fileExistance("saveData1.txt") == false)
		{
			//open setup wizard
		    Intent addBarTrp = new Intent("com.melralix.clashofplans.BarracksWizard");
	        startActivity(addBarTrp);
	        // finish() does not leave this method, so the ad setup below still runs before the
	        // activity closes.
	        finish();
		}
		else
		{
			try {
				loadDESpellFactoryData();
				loadData();
				loadLavaHounds();
				loadBowlers();
				loadMay2016Update();
				
				// Runs only after every loader has finished, so it works from the loaded data.
				setWhichTroopsAreAvailable();
				
				// Zero means setup was never completed, so the wizard opens again even though a
				// save file exists.
				if (completedSetUp == 0)
				{
	        		Intent addBarTrp = new Intent("com.melralix.clashofplans.BarracksWizard");
	        		// NEW_TASK with CLEAR_TASK clears the current task, which removes this
	        		// activity without calling finish().
	        		addBarTrp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
	                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
	                startActivity(addBarTrp);
				}
			} catch (IOException e) {                                     
				e.printStackTrace();
			}
		}
		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The ad request is still sent. GONE only hides the view and frees its layout space.
		adView.setVisibility(View.GONE);
		
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Every key must be read back under the same name in onRestoreInstanceState. Fields not stored
	 * here (the baby dragon, miner, lava hound, bowler and spell cost tables, weightOfSpells,
	 * filenames, fileSelected, whichToSave) fall back to their initial values when the activity is
	 * recreated.
	 */
	@Override
	protected void onSaveInstanceState(Bundle store) {
		super.onSaveInstanceState(store);
		store.putIntArray("numTroopsToBuild", numTroopsToBuild);
		store.putIntArray("TroopCost", TroopCost);
		store.putBooleanArray("allowedToEdit", allowedToEdit);
		store.putInt("PopUpID", PopUpID);
		store.putIntArray("barracksCapacity", barracksCapacity);
		store.putIntArray("troopsInEachBarracks", troopsInEachBarracks);
		store.putIntArray("barracksLVL", barracksLVL);
		store.putIntArray("armyCampLVL", armyCampLVL);
		store.putIntArray("TroopLVL", TroopLVL);
		store.putInt("maxBarracksCapacity", maxBarracksCapacity);
		store.putInt("maxDarkBarracksCapacity", maxDarkBarracksCapacity);
		store.putInt("barracksCapacityRemaining", barracksCapacityRemaining);
		store.putInt("darkBarracksCapacityRemaining", darkBarracksCapacityRemaining);
		store.putInt("maxTroopsRemaining", maxTroopsRemaining);
		store.putInt("troopsRemaining", troopsRemaining);
		store.putInt("darkBarracksTroopsRemaining", darkBarracksTroopsRemaining);
		
		store.putInt("completedSetUp", completedSetUp);
		store.putIntArray("barbarianCost", barbarianCost);
		store.putIntArray("archerCost", archerCost);
		store.putIntArray("goblinCost", goblinCost);
		store.putIntArray("giantCost", giantCost);
		store.putIntArray("wallbreakerCost", wallbreakerCost);
		store.putIntArray("balloonCost", balloonCost);
		store.putIntArray("wizardCost", wizardCost);
		store.putIntArray("healerCost", healerCost);
		store.putIntArray("dragonCost", dragonCost);
		store.putIntArray("pekkaCost", pekkaCost);
		store.putIntArray("minionCost", minionCost);
		store.putIntArray("hogriderCost", hogriderCost);
		store.putIntArray("valkyrieCost", valkyrieCost);
		store.putIntArray("golemCost", golemCost);
		store.putIntArray("witchCost", witchCost);
		
		store.putIntArray("armyCampLVLCapacity", armyCampLVLCapacity);
		store.putIntArray("barracksLVLQueueCapacity", barracksLVLQueueCapacity);
		store.putIntArray("darkBarracksLVLQueueCapacity", darkBarracksLVLQueueCapacity);
		
		store.putIntArray("numSlotsEachTroopCanOccupy", numSlotsEachTroopCanOccupy);
		store.putIntArray("maxNumSlotsEachTroopCanOccupy", maxNumSlotsEachTroopCanOccupy);
		store.putIntArray("adjustedTroopSlots", adjustedTroopSlots);
		store.putInt("totalElixerCost", totalElixerCost);
		store.putInt("totalDarkElixerCost", totalDarkElixerCost);
		
		store.putFloat("x", x);   
		store.putFloat("y", y);  
		store.putIntArray("numTroopsYouCantBuild",numTroopsYouCantBuild);
		store.putInt("errorID", errorID);
		store.putBoolean("isTheProgressBarOn", isTheProgressBarOn);
		store.putBoolean("isThereAnError", isThereAnError);
		store.putBooleanArray("convertToBWCheck", convertToBWCheck);
		store.putIntArray("numTroopsAvailable", numTroopsAvailable);
		
		//spell factory fields
		store.putInt("spellfactoryLVL", spellfactoryLVL);
		store.putIntArray("spellsLVL", spellsLVL);
		store.putIntArray("numSpellsToBuild", numSpellsToBuild);
		store.putInt("spellsRemaining", spellsRemaining);
		store.putInt("maxSpellsRemaining", maxSpellsRemaining);
		
		//dark spell factory fields
		store.putInt("deSpellFactoryLVL", deSpellFactoryLVL);
		store.putIntArray("deSpellsLVL", deSpellsLVL);
	}

	/**
	 * This runs after onCreate, so these values replace whatever onCreate loaded from the save
	 * files. getIntArray and getBooleanArray give null for a key that was never stored.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle retrieve) {
		super.onRestoreInstanceState(retrieve);
		numTroopsToBuild = retrieve.getIntArray("numTroopsToBuild");
		TroopCost = retrieve.getIntArray("TroopCost");
		allowedToEdit = retrieve.getBooleanArray("allowedToEdit");
		PopUpID = retrieve.getInt("PopUpID");
		barracksCapacity = retrieve.getIntArray("barracksCapacity");
		troopsInEachBarracks = retrieve.getIntArray("troopsInEachBarracks");
		barracksLVL = retrieve.getIntArray("barracksLVL");
		armyCampLVL = retrieve.getIntArray("armyCampLVL");
		TroopLVL = retrieve.getIntArray("TroopLVL");
		maxBarracksCapacity = retrieve.getInt("maxBarracksCapacity");
		maxDarkBarracksCapacity = retrieve.getInt("maxDarkBarracksCapacity");
		barracksCapacityRemaining = retrieve.getInt("barracksCapacityRemaining"); 
		darkBarracksCapacityRemaining = retrieve.getInt("darkBarracksCapacityRemaining");
		maxTroopsRemaining = retrieve.getInt("maxTroopsRemaining"); 
		troopsRemaining = retrieve.getInt("troopsRemaining");
		darkBarracksTroopsRemaining = retrieve.getInt("darkBarracksTroopsRemaining");
		
		completedSetUp = retrieve.getInt("completedSetUp");
		barbarianCost = retrieve.getIntArray("barbarianCost");
		archerCost = retrieve.getIntArray("archerCost");
		goblinCost = retrieve.getIntArray("goblinCost");
		giantCost = retrieve.getIntArray("giantCost");
		wallbreakerCost = retrieve.getIntArray("wallbreakerCost");
		balloonCost = retrieve.getIntArray("balloonCost");
		wizardCost = retrieve.getIntArray("wizardCost");
		healerCost = retrieve.getIntArray("healerCost");
		dragonCost = retrieve.getIntArray("dragonCost");
		pekkaCost = retrieve.getIntArray("pekkaCost");
		minionCost = retrieve.getIntArray("minionCost");
		hogriderCost = retrieve.getIntArray("hogriderCost");
		valkyrieCost = retrieve.getIntArray("valkyrieCost");
		golemCost = retrieve.getIntArray("golemCost");
		witchCost = retrieve.getIntArray("witchCost");
		
		armyCampLVLCapacity = retrieve.getIntArray("armyCampLVLCapacity");
		barracksLVLQueueCapacity = retrieve.getIntArray("barracksLVLQueueCapacity");
		darkBarracksLVLQueueCapacity = retrieve.getIntArray("darkBarracksLVLQueueCapacity");

		numSlotsEachTroopCanOccupy = retrieve.getIntArray("numSlotsEachTroopCanOccupy");
		maxNumSlotsEachTroopCanOccupy = retrieve.getIntArray("maxNumSlotsEachTroopCanOccupy");
		adjustedTroopSlots = retrieve.getIntArray("adjustedTroopSlots");
		totalElixerCost = retrieve.getInt("totalElixerCost");
		totalDarkElixerCost = retrieve.getInt("totalDarkElixerCost");
		
		x = retrieve.getFloat("x");
		y = retrieve.getFloat("y");
		numTroopsYouCantBuild = retrieve.getIntArray("numTroopsYouCantBuild");
		errorID = retrieve.getInt("errorID");
		isTheProgressBarOn = retrieve.getBoolean("isTheProgressBarOn");
		isThereAnError = retrieve.getBoolean("isThereAnError");
		convertToBWCheck = retrieve.getBooleanArray("convertToBWCheck");
		numTroopsAvailable = retrieve.getIntArray("numTroopsAvailable");
		
		//spell factory fields
		spellfactoryLVL = retrieve.getInt("spellfactoryLVL");
		spellsLVL = retrieve.getIntArray("spellsLVL");
		numSpellsToBuild = retrieve.getIntArray("numSpellsToBuild");
		spellsRemaining = retrieve.getInt("spellsRemaining");
		maxSpellsRemaining = retrieve.getInt("maxSpellsRemaining");
		
		//dark spell factory fields
		deSpellFactoryLVL = retrieve.getInt("deSpellFactoryLVL");
		deSpellsLVL = retrieve.getIntArray("deSpellsLVL");
		
		// Must come after every field above is assigned, so the screen shows the restored state
		// rather than the defaults.
		refreshOnScreenOrientationChange();

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
