/*
 * Plans one army for a building game. Each troop or spell image opens a number picker, and each
 * accepted count updates the queued totals, the free barracks and army space, the spell space, the
 * elixir and dark elixir costs, and which images stay enabled. Troops use IDs 0-18: 0-11 share the
 * four normal barracks and 12-18 the two dark barracks. Spells use IDs 19-28, stored at
 * numSpellsToBuild[ID - 19], and PopUpID carries the ID of the last tapped image into the dialog
 * callbacks. After a troop change, longCalculation packs the queue into barracks off the main
 * thread, trims troops that fit nowhere, and earlyOptimizing refreshes the per-troop maximums used
 * to grey images. Setup levels come from private files read in onCreate, the menu saves and loads
 * five slots spread over one main file and four side files each, and the submit button writes
 * troopData.txt before starting the Optimizer activity.
 */
package com.melralix.clashofplans;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

@SuppressWarnings("deprecation")
public class MainActivity extends ActionBarActivity {

	/**
	 * Queued count per troop ID 0-18. updateHeader and updateNumTroopsToBuild write it.
	 * adjustNumSlotsEachTroopCanOccupy and updateElixerCost read the old value to work out a
	 * change, so they must run before the new count is stored.
	 */
	int[] numTroopsToBuild = new int[19];
	/**
	 * Housing space of one unit, by troop ID. It counts both as barracks queue slots and as army
	 * space. For example, index 3 holds 5, so queuing 4 of that troop takes 20 slots from each.
	 * Every entry is above zero, which the divisions in earlyOptimizing and HowManyCanYouBuild
	 * rely on.
	 */
	int[] TroopCost = new int[] {1, 1, 1, 5, 2, 5, 4, 14, 20, 25, 10, 5, 2, 5, 8, 30, 12, 30, 6};
	/**
	 * Whether each troop is unlocked at the current barracks levels. canBuildUpToThisTroop sets
	 * the entries. resetTroopsAndHeader, convertToBW and convertToBW_WaitTilThreadFinishes pass
	 * over a locked troop, so its grey image and UNAVAILABLE label stay as they are.
	 */
	boolean[] allowedToEdit = new boolean [] {true,  true,  true,  true,  true,  true,  true,  true,  true,  true,  true,  true,  true,  true,  true, true, true, true, true};
	/**
	 * ID of the image last tapped, set by switchWhoIsBuilding before the picker opens: 0-18 for
	 * troops, 19-28 for spells. The start value 100 matches no case. Every method that indexes
	 * with it assumes a tap has set it first.
	 */
	int PopUpID = 100;
	int[] barracksCapacity = new int[]     {60, 75, 60, 60};
	int[] troopsInEachBarracks = new int[] {0,   0,  0,  0};
	/**
	 * Total normal barracks queue space: 60 + 75 + 60 + 60 = 255 here, until loadData recomputes
	 * it from barracksLVL.
	 */
	int maxBarracksCapacity = barracksCapacity[0] + barracksCapacity[1] + barracksCapacity[2] + barracksCapacity[3];
	/**
	 * Dark barracks queue total, recomputed by loadData from the levels of barracks 4 and 5.
	 */
	int maxDarkBarracksCapacity = 100;
	/**
	 * Free queue slots left in the normal barracks. updateHeader takes TroopCost times the added
	 * count off it, and resetTroopsAndHeader restores it to maxBarracksCapacity.
	 */
	int barracksCapacityRemaining = maxBarracksCapacity;
	int darkBarracksCapacityRemaining = maxDarkBarracksCapacity;
	/**
	 * Army camp space. loadData replaces it with the sum of armyCampLVLCapacity over the four
	 * camps.
	 */
	int maxTroopsRemaining = 200;
	/**
	 * Army space still free. It can fall to zero or below, and the header then shows the number in
	 * red.
	 */
	int troopsRemaining = maxTroopsRemaining;
	int darkBarracksTroopsRemaining = maxTroopsRemaining;
	/**
	 * Levels of the six barracks: indexes 0-3 are normal barracks and 4-5 dark barracks. Level 0
	 * maps to queue capacity 0 in both capacity tables, so such a barracks adds no space and can
	 * build nothing.
	 */
	int[] barracksLVL = new int[] {1, 0, 0, 0, 0, 0};
	
	/**
	 * Levels of the four army camps, used as indexes into armyCampLVLCapacity. Level 0 gives no
	 * space.
	 */
	int[] armyCampLVL = new int[] {1, 0, 0, 0};
	/**
	 * Level of each troop, starting at 1. The cost tables are read at TroopLVL - 1, and
	 * loadNumSlotsEachTroopCanOccupy gives no slots to a troop whose level is 0.
	 */
	int[] TroopLVL = new int[] {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
	/**
	 * Set from the setup file. A value of 0 makes onCreate open the setup wizard in a fresh task.
	 */
	int completedSetUp = 0;
	/**
	 * Per-unit elixir cost by level, read at index TroopLVL - 1, so barbarians at level 3 cost 60
	 * each. A troop's level must stay between 1 and its table's length, because the troop lookups
	 * in updateElixerCost have no guard.
	 */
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
	/**
	 * From minion through bowler (IDs 12-18) the costs are added to totalDarkElixerCost instead of
	 * the elixir total.
	 */
	int[] minionCost = new int [] {6, 7, 8, 9, 10, 11, 12};
	int[] hogriderCost = new int [] {40, 45, 52, 58, 65, 90};
	int[] valkyrieCost = new int [] {70, 100, 130, 160, 190};
	int[] golemCost = new int [] {450, 525, 600, 675, 750};
	int[] witchCost = new int [] {250, 350, 450};
	int[] lavahoundCost = new int [] {390, 450, 510, 570};
	int[] bowlerCost = new int [] {130, 150, 170};
	/**
	 * Army space per camp level, with index 0 meaning no camp. Four camps at level 8 give 4 × 60 =
	 * 240.
	 */
	int[] armyCampLVLCapacity = new int [] {0, 20, 30, 35, 40, 45, 50, 55, 60};
	/**
	 * Queue capacity per normal barracks level, with index 0 meaning no barracks. Level 10 gives
	 * 75.
	 */
	int[] barracksLVLQueueCapacity = new int [] {0, 20, 25, 30, 35, 40, 45, 50, 55, 60, 75, 80, 85};
	/**
	 * Queue capacity per dark barracks level. Level 5 gives 80.
	 */
	int[] darkBarracksLVLQueueCapacity = new int [] {0, 40, 50, 60, 70, 80, 90, 100};
	/**
	 * Queue slots each troop may still claim. loadNumSlotsEachTroopCanOccupy sets them from the
	 * barracks levels, adjustNumSlotsEachTroopCanOccupy lowers them as troops are queued, and
	 * resetTroopsAndHeader copies them back from the max array.
	 */
	int[] numSlotsEachTroopCanOccupy = new int []      {125, 125, 125, 95, 60, 60, 60, 60, 60, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Upper bound for the array above, filled at the same time. A troop's slots return to this
	 * value on reset or when everything borrowed from it is handed back.
	 */
	int[] maxNumSlotsEachTroopCanOccupy = new int []   {125, 125, 125, 95, 60, 60, 60, 60, 60, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Slots taken from each troop's pool by adjustNumSlotsEachTroopCanOccupy, kept so they can be
	 * handed back when counts drop.
	 */
	int[] adjustedTroopSlots = new int[19];
	/**
	 * Running elixir total shown in the ElixerCost label. updateElixerCost adds the difference
	 * between the old and new cost of one troop or spell.
	 */
	int totalElixerCost = 0;
	int totalDarkElixerCost = 0;	
	float x = 0, y = 0;
	/**
	 * Units per troop that checkForOverlap could not place in any barracks. longCalculation zeroes
	 * the entry it has trimmed.
	 */
	int[] numTroopsYouCantBuild = new int[19];
	/**
	 * Highest troop ID with unplaceable units after checkForOverlap. longCalculation removes units
	 * from that troop only.
	 */
	int errorID = 0;
	/**
	 * True from a troop submit until longCalculation finishes. While it is true, image taps do
	 * nothing and the submit and reset buttons show a wait message.
	 */
	boolean isTheProgressBarOn = false;
	/**
	 * While true, image taps are ignored. resetTroopsAndHeader sets it back to false.
	 */
	boolean isThereAnError = false;
	boolean[] convertToBWCheck = new boolean[] {true, true, true, true, true, true, true, true, true, true, true, true, true, true , true, true, true, true, true};
	/**
	 * Largest count the picker offers for each troop, recomputed by earlyOptimizing as free room
	 * plus the units already queued. A value of 0 greys the troop's image in
	 * convertToBW_WaitTilThreadFinishes.
	 */
	int[] numTroopsAvailable = new int[19];
	TextView numberView;
	
	
	/**
	 * Display names of the five save slots, shown as the list items in the save and load dialogs.
	 * getFileNames replaces all five before each dialog, and the save dialog stores an edited name
	 * back through setFileNames.
	 */
	String[] filenames = new String[] {"empty1", "empty2", "empty3", "empty4", "emtpy5"}; 
	boolean fileSelected = false;
	/**
	 * Slot picked in the save list. It keeps its value between saves, so a save without a pick
	 * goes to the last slot chosen, or to slot 0 the first time.
	 */
	int whichToSave = 0;
	
	//SPELL FACTORY FIELDS
	int spellfactoryLVL = 0;
	/**
	 * Levels of lightning, healing, rage, jump, freeze and clone, read at index level - 1 in
	 * updateElixerCost.
	 */
	int[] spellsLVL = new int[] {1,1,1,1,1,1};
	/**
	 * Queued spells: indexes 0-5 are elixir spells and 6-9 dark spells (poison, earthquake, haste,
	 * skeleton). A spell's index is its PopUpID minus 19.
	 */
	int[] numSpellsToBuild = new int [] {0,0,0,0,0,0,0,0,0,0};
	/**
	 * Spell space one unit takes, by the same index. Clone (index 5) takes 4 and each dark spell
	 * takes 1.
	 */
	int[] weightOfSpells = new int[] {2,2,2,2,2,4,1,1,1,1};
	/**
	 * Spell space left. adjustNumSpellsRemaining keeps it between 0 and maxSpellsRemaining.
	 */
	int spellsRemaining = 0;
	/**
	 * Total spell space. loadData sets it to twice the spell factory level, plus 1 when there is a
	 * dark spell factory, and a slot load reads it as saved.
	 */
	int maxSpellsRemaining = 0;
	/**
	 * Elixir spell costs by level. A level outside a table's range is caught in updateElixerCost
	 * and adds nothing to the total.
	 */
	int[] lighteningSpellCost = new int[] {15000, 16500, 18000, 20000, 22000, 24000, 26000};
	int[] healingSpellCost = new int[] {15000, 16500, 18000, 20000, 22000, 24000};
	int[] rageSpellCost = new int[] {23000, 25000, 27000, 30000, 33000};
	int[] jumpSpellCost = new int[] {23000, 27000, 31000};
	int[] freezeSpellCost = new int[] {26000, 29000, 31000, 33000, 35000};
	int[] cloneSpellCost = new int[] {38000, 40000, 42000, 44000};
	
	//DARK SPELL FACTORY FIELDS
	int deSpellFactoryLVL = 0;
	/**
	 * Levels of poison, earthquake, haste and skeleton, used at level - 1 as indexes into their
	 * dark elixir cost tables.
	 */
	int[] deSpellsLVL = new int[] {1,1,1,1};
	int[] poisonSpellCost = new int[] {95, 110, 125, 140};
	int[] earthquakeSpellCost = new int[] {125, 140, 160, 180};
	int[] hasteSpellCost = new int[] {80, 85, 90, 95};
	int[] skeletonSpellCost = new int[] {110, 120, 130, 140};
	
	
	/**
	 * Builds the screen. On a first run it sends the user to the setup wizard; otherwise it reads
	 * the saved setup and draws the plan. The ad view is requested and hidden in both cases.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before resetTroopsAndHeader, which looks up its labels by id.
		setContentView(R.layout.activity_main_ui);

		//Sets the default values for labels and such
		resetTroopsAndHeader();
		// Without the setup file there is nothing to plan with, so the wizard opens and this
		// activity finishes, and back does not return to an empty plan.
		if (fileExistance("saveData1.txt") == false)
		{
			//open setup wizard
		    Intent addBarTrp = new Intent("com.melralix.clashofplans.BarracksWizard");
	        startActivity(addBarTrp);
	        finish();
		}
		else
		{
			// loadDESpellFactoryData runs first because loadData adds the extra spell slot only
			// when deSpellFactoryLVL is non-zero. loadMay2016Update comes after loadData, which
			// never writes TroopLVL[10] or TroopLVL[11], so those levels come only from that file
			// or its defaults.
			try {
				loadDESpellFactoryData();
				loadData();
				loadLavaHounds();
				loadBowlers();
				loadMay2016Update();
				
				// Writes the count labels, then greys or unlocks every image for the loaded
				// barracks and factory levels.
				setWhichTroopsAreAvailable();
				
				if (completedSetUp == 0)
				{
	        		Intent addBarTrp = new Intent("com.melralix.clashofplans.BarracksWizard");
	        		// NEW_TASK with CLEAR_TASK starts the wizard in a fresh task, which closes
	        		// this activity and any activity below it.
	        		addBarTrp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
	                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
	                startActivity(addBarTrp);
				}
			} catch (IOException e) {                                     
				e.printStackTrace();
				// A save that can't be read is set up again, as a missing one is.
				startActivity(new Intent("com.melralix.clashofplans.BarracksWizard"));
				finish();
			}
		}
		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setVisibility(View.GONE);
		
	}

	@Override
	protected void onResume() {
		// Nothing is redrawn on resume. The labels keep what onCreate or onRestoreInstanceState
		// drew.
		super.onResume();

	}

	/**
	 * Keeps the planning fields across a rotation or process restore, and onRestoreInstanceState
	 * reads the same keys back. Fields not stored here keep their initial values on the new
	 * instance: the baby dragon, miner, lava hound, bowler and spell cost tables, weightOfSpells,
	 * filenames and whichToSave.
	 */
	@Override
	protected void onSaveInstanceState(Bundle store) {
		super.onSaveInstanceState(store);
		// A key renamed here must also be renamed in onRestoreInstanceState, or getIntArray there
		// returns null for it.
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
	 * Reads back the fields stored by onSaveInstanceState and redraws everything from them. This
	 * runs after onCreate, so it replaces the values onCreate loaded from the setup files.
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

		// Slot pools and the borrow record come back together, so a later hand-back in
		// adjustNumSlotsEachTroopCanOccupy still matches what was taken.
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
		
		// Labels and images are rebuilt from the restored fields alone; no file is read.
		refreshOnScreenOrientationChange();

	}
	
	/**
	 * Returning true below makes the inflated menu show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	
	/**
	 * Handles the wizard, save and load menu items. Any other item goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean success;
		
		// Handle item selection
		int id = item.getItemId();
		if (id == R.id.setUpWizardIcon) {
			// Uses the same task-clearing start as onCreate, so the wizard replaces this plan
			// instead of stacking on top of it.
			Intent openWizard = new Intent("com.melralix.clashofplans.BarracksWizard");
			openWizard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
	                Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(openWizard);
			success =  true;
		} else if (id == R.id.saveIcon) {
		    try {
	        	// Reloads the five slot names from fileNames.txt, so the list and the name field
	        	// show what is stored. A read error is printed and the names fall back to
	        	// defaults.
	        	getFileNames();
	        } catch (IOException e1) {
	            e1.printStackTrace();
	        }
		    
			// Name dialog. The text typed here becomes the display name of the slot in
			// whichToSave.
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Save Troop Loadout");
			alert.setMessage("Please enter a file name");

			final EditText input = new EditText(this);
			alert.setView(input);

			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Commas are removed because setFileNames joins the five names with commas and
					// getFileNames splits on them. A comma inside a name would shift every later
					// name.
					String result = input.getText().toString().replaceAll(",", "");
					
					if (result.equals("")) {
						// An empty name falls back to a default such as "empty2" for slot 2.
						result = "empty" + whichToSave;
					}
					
					filenames[whichToSave] = result;
					// setFileNames runs first, then saveData writes the main slot file. If
					// saveData throws, the four side files are not written for this save. The
					// side-file writers print their own errors and go on.
					try {
						setFileNames();
						saveData(whichToSave);
						
						saveLavaHounds_MultipleFiles(whichToSave);
						saveBowlers_MultipleFiles(whichToSave);
						saveMay2016Update_MultipleFiles(whichToSave);
						saveDESpellFactory_MultipleFiles(whichToSave);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});

			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {}
			});
			
			// The name dialog is shown first and the slot list after it, so the list appears on
			// top. Picking a slot fills the name field, and cancelling the list also cancels the
			// name dialog, so no save happens.
			final AlertDialog fileName = alert.create();
			fileName.show();
				
			AlertDialog.Builder builder5 = new AlertDialog.Builder(MainActivity.this);
			builder5.setTitle("Save Troop Loadout");
			builder5.setItems(filenames, new DialogInterface.OnClickListener() {
			    
			    public void onClick(DialogInterface dialog, int which) {
			    	fileSelected = true;
			    	// The chosen slot is kept in a field because the name dialog's Ok handler
			    	// reads it after this list has closed.
			    	whichToSave = which;
			    	input.setText(filenames[whichToSave]);
			    	// Moves the cursor to the end of the pre-filled name so typing adds to it.
			    	input.setSelection(input.getText().length(), input.getText().length());
			    }
			    
			});
			builder5.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int id) {
			    	fileSelected = false;
			        fileName.cancel();
			    }
			});
			
			AlertDialog dialog = builder5.create();
			dialog.show();
			success = true;
			
		} else if (id == R.id.loadIcon) {
			// Same name refresh as for save, so the load list shows the current slot names.
			try {
				getFileNames();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
			builder.setTitle("Load Troop Loadout");
			builder.setItems(filenames, new DialogInterface.OnClickListener() {
			    
			    public void onClick(DialogInterface dialog, int which) {
			    	
			    	// Slot N's main file is troopDataN.txt. Only its existence is checked, because
			    	// each side-file loader creates its own file when it is missing.
			    	String filename = "troopData" + Integer.toString(which) + ".txt";
		        	boolean exists = fileExistance(filename);
		        	
		        	// A slot never saved has no main file, so an error dialog is shown and the
		        	// current plan stays untouched.
		        	if(exists == false) {
		        		// Create error alert
					    AlertDialog.Builder errorMessage = new AlertDialog.Builder(MainActivity.this);
					    errorMessage.setTitle("Error");
					    errorMessage.setMessage("File does not exist");
					     
					    errorMessage.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
					    {
					          
					                public void onClick(DialogInterface dialog, int whichButton) 
					                {
					                              
					                }
					    });
					         
					    AlertDialog errorDialog = errorMessage.create();
					    errorDialog.show(); 
		        	} else {
			    		try {
			    			// The order matters. The reset clears counts and tallies. The side
			    			// files then fill troops 10, 11, 17 and 18, the clone spell and the
			    			// dark spells. loadData(which) fills the remaining groups without
			    			// touching those indexes. Last, the refresh redraws labels and images
			    			// from the result.
			    			resetTroopsAndHeader();
			    			loadLavaHounds_MultipleFiles(which);
				        	loadBowlers_MultipleFiles(which);
				        	loadMay2016Update_MultipleFiles(which);
				        	loadDESpellFactory_MultipleFiles(which);
				        	loadData(which);
				        	refreshOnScreenOrientationChange();
						} catch (IOException e) {
							e.printStackTrace();
							// A slot that can't be read leaves the plan reset, as Reset does.
							resetTroopsAndHeader();
							convertToBW();
						}
		        	}
			    }
			});
			
			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int id) {
			    	
			    }
			});
			
			AlertDialog dialog = builder.create();
			dialog.show();
			// The load item returns the superclass result instead of true. The list dialog is
			// shown either way.
			success = super.onOptionsItemSelected(item);
		} else {
		
	        success = super.onOptionsItemSelected(item);
		}
        
		return success;
    }	
	
	/**
	 * Click handler for every troop and spell image. It opens a picker bounded by what still fits
	 * and, on Submit, runs the update chain for a troop or a spell.
	 */
	public void imageClick(View view) {
		try {
			// Taps are ignored while the overlap check runs or an error is flagged, so PopUpID and
			// the tallies do not change under a running task.
			if (isThereAnError == false && isTheProgressBarOn == false) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				
				// switchWhoIsBuilding sets PopUpID as a side effect. It must run before the picker
				// bounds below, which are chosen by PopUpID.
				alert.setTitle("Building: " + switchWhoIsBuilding(view));
				
				final NumberPicker np = new NumberPicker(this);
				np.setMinValue(0);
				if(PopUpID < 19) {
					// A troop's bound is its numTroopsAvailable entry, which HowManyCanYouBuild
					// refreshes through earlyOptimizing before returning it.
					np.setMaxValue(HowManyCanYouBuild(PopUpID));
				} else {
					// A spell's bound comes from the spell space left plus the space the spell
					// already holds, divided by its weight.
					np.setMaxValue(howManySpellsCanYouBuild(spellfactoryLVL));
				}
				
				// The picker starts at the current queued count, so Submit without a change leaves
				// the tallies as they were and starts no check.
				np.setValue(retNumTroops(PopUpID));
				np.setWrapSelectorWheel(true);
				
				alert.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The old count is read before any update, so the check below can tell
						// whether the count changed.
						int currentNumTroops = retNumTroops(PopUpID);
						// Clearing focus makes the picker take in a number typed into its text
						// field before getValue reads it.
						np.clearFocus();
					
						int howManyDoYouWantToBuild = np.getValue();
						
						if(PopUpID < 19) {
							// The order matters. The slot adjustment and the cost both read the
							// old count in numTroopsToBuild, and updateHeader then stores the new
							// count, so it has to come after them.
							adjustNumSlotsEachTroopCanOccupy(PopUpID, howManyDoYouWantToBuild);
							
							updateElixerCost(PopUpID, howManyDoYouWantToBuild);
							
							updateHeader(howManyDoYouWantToBuild, PopUpID);
							updateNumTroopsToBuild(howManyDoYouWantToBuild, PopUpID);					
							
							// The background overlap check starts only when the count changed.
							// isTheProgressBarOn is set before the task starts, so further taps
							// are blocked at once.
							if(currentNumTroops != howManyDoYouWantToBuild) {
								isTheProgressBarOn = true;
								new longCalculation().execute("");
							}
						} else {
							// The spell index is PopUpID - 19. The space is adjusted before
							// updateNumTroopsToBuild stores the new count, because
							// adjustNumSpellsRemaining works from the old one.
							adjustNumSpellsRemaining((PopUpID-19), howManyDoYouWantToBuild);
							
							updateElixerCost(PopUpID, howManyDoYouWantToBuild);
							
							updateNumTroopsToBuild(howManyDoYouWantToBuild, PopUpID);		
							 
							// Spell images and the spell header are redrawn straight away. Spells
							// go through no overlap check.
							convertToBW_Spells();
							updateHeader_Spells();
						}
					}
				});
				
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
				alert.setView(np);
				alert.show();
			}
		} catch(Throwable e) {
			// Any failure while building or running the dialog is printed instead of ending the
			// activity.
			e.printStackTrace();
		}
	}
	
	/**
	 * Handles the submit and reset buttons. Both are refused with a message while the progress bar
	 * is on, so neither can run under an overlap check.
	 */
	public void ButtonOnClick(View v) {
		switch (v.getId()) {
	    
		case R.id.SubmitToOptimize:
	        if(isTheProgressBarOn == false) {
		        // Only troop counts are summed here. Spells are tested through the spell space in
		        // the next condition.
		        int buildingAnyTroops = checkForNoTroopsBeingBuilt();
		        
		        // spellsRemaining equal to its maximum means no spell is queued, so the plan is
		        // rejected only when it holds neither troops nor spells.
		        if (buildingAnyTroops <= 0 && spellsRemaining == maxSpellsRemaining) {
		        	// Create error alert
				    AlertDialog.Builder errorMessage = new AlertDialog.Builder(MainActivity.this);
				    TextView error = new TextView(this);
					error.setText("You must build at least one troop or spell.");
					error.setGravity(Gravity.CENTER);
					errorMessage.setTitle("Error");
				    errorMessage.setView(error);
				     
				    errorMessage.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
				    {
				          
				                public void onClick(DialogInterface dialog, int whichButton) 
				                {
				                              
				                }
				    });
				         
				    AlertDialog errorDialog = errorMessage.create();
				    
					errorDialog.show();
		        } else {
			        // LongOperation writes troopData.txt in the background and then starts the
			        // Optimizer activity.
			        new LongOperation().execute("");
		        }
	        }
	        else {
				// Create error alert
			    AlertDialog.Builder errorMessage = new AlertDialog.Builder(MainActivity.this);
			    TextView error = new TextView(this);
				error.setText("Please wait until the progress bar disappears.");
				error.setGravity(Gravity.CENTER);
				errorMessage.setTitle("Error");
			    errorMessage.setView(error);
			     
			    errorMessage.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
			    {
			          
			                public void onClick(DialogInterface dialog, int whichButton) 
			                {
			                              
			                }
			    });
			         
			    AlertDialog errorDialog = errorMessage.create();
			    errorDialog.show();
	        }
	        
			break;
		
		case R.id.resetButton:
			if(isTheProgressBarOn == false) {
				// The reset clears every count and tally. convertToBW then re-enables the troop
				// images, since all barracks space is free again.
				resetTroopsAndHeader();
				convertToBW();
			} else {
				
				// Create error alert
			    AlertDialog.Builder errorMessage = new AlertDialog.Builder(MainActivity.this);
			    TextView error = new TextView(this);
				error.setText("Please wait until the progress bar disappears.");
				error.setGravity(Gravity.CENTER);
				errorMessage.setTitle("Error");
			    errorMessage.setView(error);
			     
			    errorMessage.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
			    {
			          
			                public void onClick(DialogInterface dialog, int whichButton) 
			                {
			                              
			                }
			    });
			         
			    AlertDialog errorDialog = errorMessage.create();
			    errorDialog.show();
			}
			break;
	    }
	}
	
	/**
	 * Maps a tapped image to its ID, stores it in PopUpID and returns the dialog title text. An
	 * unknown view returns null and leaves PopUpID as it was.
	 */
	public String switchWhoIsBuilding(View view) {
		String whichTroop;
		
		switch (view.getId()) {
		case R.id.barbarian:
			PopUpID = 0;
			whichTroop = "Barbarians";
			break;
		case R.id.archer:
			PopUpID = 1;
			whichTroop = "Archers";
			break;
		case R.id.goblin:
			PopUpID = 2;
			whichTroop = "Goblins";
			break;
		case R.id.giant:
			PopUpID = 3;
			whichTroop = "Giants";
			break;
		case R.id.wallbreaker:
			PopUpID = 4;
			whichTroop = "Wallbreakers";
			break;
		case R.id.balloon:
			PopUpID = 5;
			whichTroop = "Balloons";
			break;
		case R.id.wizard:
			PopUpID = 6;
			whichTroop = "Wizards";
			break;
		case R.id.healer:
			PopUpID = 7;
			whichTroop = "Healers";
			break;
		case R.id.dragon:
			PopUpID = 8;
			whichTroop = "Dragons";
			break;
		case R.id.pekka:
			PopUpID = 9;
			whichTroop = "Pekkas";
			break;
		case R.id.babyDragon:
			PopUpID = 10;
			whichTroop = "Baby Dragons";
			break;
		case R.id.miner:
			PopUpID = 11;
			whichTroop = "Miners";
			break;
		// Bowler is listed among the barracks troops but maps to 18, the last dark troop ID, so
		// the dark barracks and dark elixir rules apply to it.
		case R.id.bowler:
			PopUpID = 18;
			whichTroop = "Bowlers";
			break;
		case R.id.minion:
			PopUpID = 12;
			whichTroop = "Minions";
			break;
		case R.id.hogrider:
			PopUpID = 13;
			whichTroop = "Hog Riders";
			break;
		case R.id.valkyrie:
			PopUpID = 14;
			whichTroop = "Valkyries";
			break;
		case R.id.golem:
			PopUpID = 15;
			whichTroop = "Golems";
			break;
		case R.id.witch:
			PopUpID = 16;
			whichTroop = "Witches";
			break;
		case R.id.lavahound:
			PopUpID = 17;
			whichTroop = "Lava Hounds";
			break;
		case R.id.spell_lightening:
			PopUpID = 19;
			whichTroop = "Lightening Spell";
			break;
		case R.id.spell_healing:
			PopUpID = 20;
			whichTroop = "Healing Spell";
			break;
		case R.id.spell_rage:
			PopUpID = 21;
			whichTroop = "Rage Spell";
			break;
		case R.id.spell_jump:
			PopUpID = 22;
			whichTroop = "Jump Spell";
			break;
		case R.id.spell_freeze:
			PopUpID = 23;
			whichTroop = "Freeze Spell";
			break;
		case R.id.spell_clone:
			PopUpID = 24;
			whichTroop = "Clone Spell";
			break;
		case R.id.spell_poison:
			PopUpID = 25;
			whichTroop = "Poison Spell";
			break;
		case R.id.spell_earthquake:
			PopUpID = 26;
			whichTroop = "Earthquake Spell";
			break;
		case R.id.spell_haste:
			PopUpID = 27;
			whichTroop = "Haste Spell";
			break;
		case R.id.spell_skeleton:
			PopUpID = 28;
			whichTroop = "Skeleton Spell";
			break;
		// No ID is assigned here, so a later step in imageClick works with whatever PopUpID
		// already held.
		default:
			whichTroop = null;
			break;
		}
		
		return whichTroop;
	}
	
	/**
	 * Shows spell space left out of the total. For example, 0 of 7 shows the 0 in red.
	 */
	public void updateHeader_Spells () {
		TextView update = (TextView) findViewById(R.id.SpellsRemaining);
		int howManyOver = spellsRemaining;
		// Any positive space is shown plain; zero or less gets the red markup.
		if(howManyOver > 0) {
			update.setText("Spells Remaining: (" + spellsRemaining + "/" + maxSpellsRemaining + ")");
		} else {
			update.setText(Html.fromHtml("Spells Remaining: (<font color=\"red\">" + spellsRemaining + "</font>/" + maxSpellsRemaining + ")"));
		}
	}
	
	/**
	 * Stores a troop's new count and moves the difference in slots into the barracks and army
	 * tallies, then redraws the three header labels.
	 */
	public void updateHeader(int numToBuild, int PopUpID) {
		int newAmount = 0;
		int oldAmount = numTroopsToBuild[PopUpID];
		numTroopsToBuild[PopUpID] = numToBuild;
		// For example, giants (cost 5) going from 0 to 4 give 0 - 4 = -4, times 5 = -20, so
		// barracks slots and army space each fall by 20. Lowering a count gives a positive amount
		// and hands the slots back.
		newAmount = oldAmount - numToBuild;
		int AdaptedNewAmount = newAmount*TroopCost[PopUpID];
		TextView updateHeader = (TextView) findViewById(R.id.BarracksSlotsRemaining);
		
		// IDs below 12 draw on the normal barracks and IDs 12-18 on the dark barracks. Army space
		// is shared by all troops.
		if (PopUpID < 12) {
			barracksCapacityRemaining += AdaptedNewAmount;
		}else {
			darkBarracksCapacityRemaining += AdaptedNewAmount;
		}
		
		updateHeader.setText("Barracks Slots: " + barracksCapacityRemaining);
		
		updateHeader = (TextView) findViewById(R.id.DarkBarracksSlotsRemaining);
		updateHeader.setText("D. Barracks Slots: " + darkBarracksCapacityRemaining);
		
		updateHeader = (TextView) findViewById(R.id.TroopsRemainingTV);
		int howManyOver = troopsRemaining+AdaptedNewAmount;
		if(troopsRemaining > maxTroopsRemaining) {
			troopsRemaining = maxTroopsRemaining;
		}
		troopsRemaining += AdaptedNewAmount;
		
		// The army number turns red once the remaining space reaches zero or less.
		if(howManyOver > 0) {
			updateHeader.setText("Army Remaining: (" + troopsRemaining + "/" + maxTroopsRemaining + ")");
		} else {
			updateHeader.setText(Html.fromHtml("Army Remaining: (<font color=\"red\">" + troopsRemaining + "</font>/" + maxTroopsRemaining + ")"));
		}
	}
	
	/**
	 * Redraws the header labels from the stored tallies without changing them.
	 * refreshOnScreenOrientationChange uses it after a restore or a slot load.
	 */
	public void updateHeader() {
		
		TextView updateHeader = (TextView) findViewById(R.id.BarracksSlotsRemaining);
		
		updateHeader.setText("Barracks Slots: " + barracksCapacityRemaining);
		
		updateHeader = (TextView) findViewById(R.id.DarkBarracksSlotsRemaining);
		updateHeader.setText("D. Barracks Slots: " + darkBarracksCapacityRemaining);
		
		updateHeader = (TextView) findViewById(R.id.TroopsRemainingTV);
		
		if(troopsRemaining > 0) {
			updateHeader.setText("Army Remaining: (" + troopsRemaining + "/" + maxTroopsRemaining + ")");
		} else {
			updateHeader.setText(Html.fromHtml("Army Remaining: (<font color=\"red\">" + troopsRemaining + "</font>/" + maxTroopsRemaining + ")"));
		}
	}
	
	/**
	 * Writes the plan file and starts the Optimizer activity off the main thread, showing the
	 * progress bar meanwhile.
	 */
	private class LongOperation extends AsyncTask<String, Void, String> {
		/**
		 * Looked up when ButtonOnClick creates the task on the main thread.
		 */
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        @Override
        protected String doInBackground(String... params) {
        	// The plan file is fully written before the Optimizer activity is started.
        	saveAndSubmitData();
        	Intent openOptimizer = new Intent("com.melralix.clashofplans.Optimizer");
        	startActivity(openOptimizer);
			
            return null;
        }

        @Override
        protected void onPostExecute(final String result) {
        	// Runs on the main thread after doInBackground returns and hides the bar again.
        	progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onPreExecute() {
        	progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        	
        }
    }
	
	/**
	 * Shows a new count in the label for an ID and stores it. IDs 0-18 go to numTroopsToBuild, and
	 * IDs 19-28 go to numSpellsToBuild at ID - 19. Any other ID changes nothing.
	 */
	public void updateNumTroopsToBuild(int numToBuild, int whichToUpdate)
	{
		TextView updateTroopsTV;
		
		
		// Each branch pairs one ID with its own count label id from the layout.
		if(whichToUpdate == 0)    // the LITTLE WARRIOR  BARBARIAN
		{
			updateTroopsTV = (TextView)findViewById(R.id.barbarianCount);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numTroopsToBuild[whichToUpdate] = numToBuild;
		}
		else if(whichToUpdate == 1)    // the BOW and ARROW ARCHER
		{
			updateTroopsTV = (TextView)findViewById(R.id.archerCount);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numTroopsToBuild[whichToUpdate] = numToBuild;
		}
		else if(whichToUpdate == 2)    // the BALD GIANT GOBLIN
		{
			updateTroopsTV = (TextView)findViewById(R.id.goblinCount);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numTroopsToBuild[whichToUpdate] = numToBuild;
		}
		else if(whichToUpdate == 3)    // the FAT FREAKIN GIANT
		{
			updateTroopsTV = (TextView)findViewById(R.id.giantCount);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numTroopsToBuild[whichToUpdate] = numToBuild;
		}
		else if(whichToUpdate == 4)    // the BLACK SLIMY WALLBREAKER
		{
			updateTroopsTV = (TextView)findViewById(R.id.wallbreakerCount);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numTroopsToBuild[whichToUpdate] = numToBuild;
		}
		else if(whichToUpdate == 5)    // the LAUGHING BALLOON MAN
		{
			updateTroopsTV = (TextView)findViewById(R.id.balloonCount);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numTroopsToBuild[whichToUpdate] = numToBuild;
		}
		else if(whichToUpdate == 6)    // the PURPLE GOWN WIZARD
		{
			updateTroopsTV = (TextView)findViewById(R.id.wizardCount);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numTroopsToBuild[whichToUpdate] = numToBuild;
		}
		else if(whichToUpdate == 7)    // FLYING HEALER
		{
			updateTroopsTV = (TextView)findViewById(R.id.healerCount);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numTroopsToBuild[whichToUpdate] = numToBuild;
		}
		else if(whichToUpdate == 8)    // the GORGEOUS DRAGON
		{
			updateTroopsTV = (TextView)findViewById(R.id.dragonCount);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numTroopsToBuild[whichToUpdate] = numToBuild;
		}
		else if(whichToUpdate == 9)   // MEAN MR. PEKKA WITH A SWORD
		{
			updateTroopsTV = (TextView)findViewById(R.id.pekkaCount);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numTroopsToBuild[whichToUpdate] = numToBuild;
		}
		else if(whichToUpdate == 10)   // BABY DRAGON 
		{
			updateTroopsTV = (TextView)findViewById(R.id.babyDragonCount);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numTroopsToBuild[whichToUpdate] = numToBuild;
		}
		else if(whichToUpdate == 11)   // Hardhat and white shirt and blue overalls
		{
			updateTroopsTV = (TextView)findViewById(R.id.minerCount);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numTroopsToBuild[whichToUpdate] = numToBuild;
		}
		else if(whichToUpdate == 12)   // TINY CREATURE WITH A FORK
		{
			updateTroopsTV = (TextView)findViewById(R.id.minionCount);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numTroopsToBuild[whichToUpdate] = numToBuild;
		}
		else if(whichToUpdate == 13)   // Hat with an axe in the forehead
		{
			updateTroopsTV = (TextView)findViewById(R.id.hogriderCount);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numTroopsToBuild[whichToUpdate] = numToBuild;
		}
		else if(whichToUpdate == 14)   // LADY WARRIOR WITH AN AXE
		{
			updateTroopsTV = (TextView)findViewById(R.id.valkyrieCount);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numTroopsToBuild[whichToUpdate] = numToBuild;
		}
		else if(whichToUpdate == 15)   // big shoulders big arms rock
		{
			updateTroopsTV = (TextView)findViewById(R.id.golemCount);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numTroopsToBuild[whichToUpdate] = numToBuild;
		}
		else if(whichToUpdate == 16)   // witch the staff and the bowl of purple fluids
		{
			updateTroopsTV = (TextView)findViewById(R.id.witchCount);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numTroopsToBuild[whichToUpdate] = numToBuild;
		}
		else if(whichToUpdate == 17)   // Lava hound
		{
			updateTroopsTV = (TextView)findViewById(R.id.lavahound_count);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numTroopsToBuild[whichToUpdate] = numToBuild;
		}
		else if(whichToUpdate == 18)   //Bowler
		{
			updateTroopsTV = (TextView)findViewById(R.id.bowler_count);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numTroopsToBuild[whichToUpdate] = numToBuild;
		}
		else if(whichToUpdate == 19)   // SPELLS
		{
			// From ID 19 on, counts are stored in numSpellsToBuild, not numTroopsToBuild: ID 19 is
			// index 0 and ID 28 is index 9.
			updateTroopsTV = (TextView)findViewById(R.id.spell_lightening_count);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numSpellsToBuild[0] = numToBuild;
		}
		else if(whichToUpdate == 20)   // healing
		{
			updateTroopsTV = (TextView)findViewById(R.id.spell_healing_count);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numSpellsToBuild[1] = numToBuild;
		}
		else if(whichToUpdate == 21)   // rage
		{
			updateTroopsTV = (TextView)findViewById(R.id.spell_rage_count);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numSpellsToBuild[2] = numToBuild;
		}
		else if(whichToUpdate == 22)   // JUMP
		{
			updateTroopsTV = (TextView)findViewById(R.id.spell_jump_count);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numSpellsToBuild[3] = numToBuild;
		}
		else if(whichToUpdate == 23)   // FREEZE
		{
			updateTroopsTV = (TextView)findViewById(R.id.spell_freeze_count);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numSpellsToBuild[4] = numToBuild;
		}
		else if(whichToUpdate == 24)   // CLONE
		{
			updateTroopsTV = (TextView)findViewById(R.id.spell_clone_count);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numSpellsToBuild[5] = numToBuild;
		}
		else if(whichToUpdate == 25)   // POISON
		{
			updateTroopsTV = (TextView)findViewById(R.id.spell_poison_count);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numSpellsToBuild[6] = numToBuild;
		}
		else if(whichToUpdate == 26)   // EARTHQUAKE
		{
			updateTroopsTV = (TextView)findViewById(R.id.spell_earthquake_count);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numSpellsToBuild[7] = numToBuild;
		}
		else if(whichToUpdate == 27)   // HASTE
		{
			updateTroopsTV = (TextView)findViewById(R.id.spell_haste_count);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numSpellsToBuild[8] = numToBuild;
		}
		else if(whichToUpdate == 28)   // SKELETON
		{
			updateTroopsTV = (TextView)findViewById(R.id.spell_skeleton_count);
			updateTroopsTV.setText("Currently: " + numToBuild);
			
			numSpellsToBuild[9] = numToBuild;
		}
	}
	
	
	
	/**
	 * Returns the queued count for an ID. Below 19 it is a troop; otherwise it is the spell at ID
	 * - 19, so the ID must be at most 28.
	 */
	public int  retNumTroops(int whichTroop)
	{
		if(whichTroop < 19)          // a troop
			return numTroopsToBuild[whichTroop];
		
		else                         // its a spell
		{
			// For example, ID 24 reads numSpellsToBuild[5], the clone count.
			int adaptSlot = whichTroop - 19;	
			
			return numSpellsToBuild[adaptSlot];
		}
	}
	
	
	
	/**
	 * Returns the plan to empty. Labels of unlocked troops and available spells show 0, the
	 * headers show full space and zero cost, and all counts, tallies, slot pools and flags are
	 * reset. Locked troops keep their UNAVAILABLE label because allowedToEdit is false for them.
	 */
	public void resetTroopsAndHeader()
	{
		TextView reset;
		
		reset = (TextView) findViewById(R.id.barbarianCount);
		// The count text is set only for unlocked troops; a locked troop keeps the UNAVAILABLE
		// text from canBuildUpToThisTroop.
		if(allowedToEdit[0] == true)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.archerCount);
		if(allowedToEdit[1] == true)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.goblinCount);
		if(allowedToEdit[2] == true)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.giantCount);
		if(allowedToEdit[3] == true)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.wallbreakerCount);
		if(allowedToEdit[4] == true)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.balloonCount);
		if(allowedToEdit[5] == true)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.wizardCount);
		if(allowedToEdit[6] == true)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.healerCount);
		if(allowedToEdit[7] == true)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.dragonCount);
		if(allowedToEdit[8] == true)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.pekkaCount);
		if(allowedToEdit[9] == true)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.babyDragonCount);
		if(allowedToEdit[10] == true)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.minerCount);
		if(allowedToEdit[11] == true)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.minionCount);
		if(allowedToEdit[12] == true)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.hogriderCount);
		if(allowedToEdit[13] == true)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.valkyrieCount);
		if(allowedToEdit[14] == true)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.golemCount);
		if(allowedToEdit[15] == true)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.witchCount);
		if(allowedToEdit[16] == true)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.lavahound_count);
		if(allowedToEdit[17] == true)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.bowler_count);
		if(allowedToEdit[18] == true)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.spell_lightening_count);
		// The level thresholds differ per spell. Lightning needs spell factory level 1, healing 2,
		// rage 3, jump and freeze 4, and clone 5; poison, earthquake, haste and skeleton need dark
		// spell factory level 1 to 4. At level 0 no spell label is touched.
		if(spellfactoryLVL >= 1)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.spell_healing_count);
		if(spellfactoryLVL >= 2)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.spell_rage_count);
		if(spellfactoryLVL >= 3)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.spell_jump_count);
		if(spellfactoryLVL >= 4)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.spell_freeze_count);
		if(spellfactoryLVL >= 4)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.spell_clone_count);
		if(spellfactoryLVL >= 5)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.spell_poison_count);
		if(deSpellFactoryLVL >= 1)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.spell_earthquake_count);
		if(deSpellFactoryLVL >= 2)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.spell_haste_count);
		if(deSpellFactoryLVL >= 3)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.spell_skeleton_count);
		if(deSpellFactoryLVL >= 4)
			reset.setText("Currently: 0");
		
		// The headers use the max values directly. The matching remaining fields are set from them
		// below, so the labels and fields agree.
		TextView updateHeader = (TextView)findViewById(R.id.BarracksSlotsRemaining);
		updateHeader.setText("Barracks Slots: " + maxBarracksCapacity);
		
		updateHeader = (TextView)findViewById(R.id.DarkBarracksSlotsRemaining);
		updateHeader.setText("D. Barracks Slots: " + maxDarkBarracksCapacity);
		
		updateHeader = (TextView)findViewById(R.id.TroopsRemainingTV);
		updateHeader.setText("Army Remaining: (" + maxTroopsRemaining + "/" + maxTroopsRemaining + ")");
		
		// Both cost labels start at zero, matching the totals reset below.
		reset = (TextView) findViewById(R.id.ElixerCost);
		reset.setText("Elixir Cost: 0");
		
		reset = (TextView) findViewById(R.id.DarkElixerCost);
		reset.setText("D. Elixir Cost: 0");
		
		updateHeader = (TextView)findViewById(R.id.SpellsRemaining);
		updateHeader.setText("Spells Remaining: (" + maxSpellsRemaining + "/" + maxSpellsRemaining + ")");
		
				
		
		// now to reset the troops to build and barracks capacity
		for(int i = 0; i < 19; i++)         // RESET ALL THE TROOP TO BUILDS
			numTroopsToBuild [i] = 0;
		
		// Each tally returns to the maximum that loadData, or a slot load, set.
		troopsRemaining = maxTroopsRemaining;
		barracksCapacityRemaining = maxBarracksCapacity;
		darkBarracksCapacityRemaining = maxDarkBarracksCapacity;
		
		totalElixerCost = 0;
		totalDarkElixerCost = 0;
		
		// Slot pools return to the maxima set by loadNumSlotsEachTroopCanOccupy, and nothing stays
		// borrowed in adjustedTroopSlots.
		for(int i = 0; i < 19; i++)        // reset number of Slots
			numSlotsEachTroopCanOccupy[i] = maxNumSlotsEachTroopCanOccupy[i];
		
		for(int i = 0; i < 19; i++)        // reset adjusted slots
			adjustedTroopSlots[i] = 0;
		
		for(int i = 0; i < 19; i++)        // reset number of restricted troops
			numTroopsYouCantBuild[i] = 0;
		
		// Every troop gets 1 available, so convertToBW_WaitTilThreadFinishes shows every unlocked
		// troop in colour until earlyOptimizing next computes real values.
		for(int i = 0; i < 19; i++)        // reset the troops available to build
			numTroopsAvailable[i] = 1;
		
		isThereAnError = false;
		
		
		// Spell space returns to its total, and the spell images are redrawn at the end for that
		// space.
		spellsRemaining = maxSpellsRemaining;
		for(int i = 0; i < 10; i++)         // RESET ALL THE SPELLS TO BUILDS
			numSpellsToBuild [i] = 0;
		
		convertToBW_Spells();
		
	}




    /**
     * Greys and disables a troop's image when its barracks group has less room than one unit and
     * none of it is queued; otherwise it shows the image in colour. A troop with queued units
     * stays enabled so its count can still be lowered. For example, with 4 normal slots left,
     * giants (cost 5) with none queued turn grey.
     */
    public void convertToBW(){

        //barrack troops
        //barbarian
        //if not enough space left to build, convert to bw
        if (allowedToEdit[0] == true){
            // Both conditions must hold. A troop that no longer fits but still has units queued is
            // left enabled.
            if (barracksCapacityRemaining < TroopCost[0] && numTroopsToBuild[0] == 0) {
                ImageView bw = (ImageView) findViewById(R.id.barbarian);
                bw.setImageResource(R.drawable.barbarbian_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
            }
            else{
                ImageView bw = (ImageView) findViewById(R.id.barbarian);
                bw.setImageResource(R.drawable.barbarian);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            }
        }

        //archer
        if (allowedToEdit[1] == true) {
            if (barracksCapacityRemaining < TroopCost[1] && numTroopsToBuild[1] == 0) {
                ImageView bw = (ImageView) findViewById(R.id.archer);
                bw.setImageResource(R.drawable.archer_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.archer);
                bw.setImageResource(R.drawable.archer);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            }
        }

        //goblin
        if (allowedToEdit[2] == true) {
            if (barracksCapacityRemaining < TroopCost[2] && numTroopsToBuild[2] == 0) {
                ImageView bw = (ImageView) findViewById(R.id.goblin);
                bw.setImageResource(R.drawable.goblin_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.goblin);
                bw.setImageResource(R.drawable.goblin);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            }
        }

        //giant
        if (allowedToEdit[3] == true) {
            if (barracksCapacityRemaining < TroopCost[3] && numTroopsToBuild[3] == 0) {
                ImageView bw = (ImageView) findViewById(R.id.giant);
                bw.setImageResource(R.drawable.giant_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.giant);
                bw.setImageResource(R.drawable.giant);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            }
        }

        //wallbreaker
        if (allowedToEdit[4] == true){
            if (barracksCapacityRemaining < TroopCost[4] && numTroopsToBuild[4] == 0) {
                ImageView bw = (ImageView) findViewById(R.id.wallbreaker);
                bw.setImageResource(R.drawable.wallbreake_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.wallbreaker);
                bw.setImageResource(R.drawable.wallbreakers);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);}
        }

        //balloon
        if (allowedToEdit[5] == true) {
            if (barracksCapacityRemaining < TroopCost[5] && numTroopsToBuild[5] == 0) {
                ImageView bw = (ImageView) findViewById(R.id.balloon);
                bw.setImageResource(R.drawable.balloon_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.balloon);
                bw.setImageResource(R.drawable.balloon);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            }
        }

        //wizard
        if (allowedToEdit[6] == true) {
            if (barracksCapacityRemaining < TroopCost[6] && numTroopsToBuild[6] == 0) {
                ImageView bw = (ImageView) findViewById(R.id.wizard);
                bw.setImageResource(R.drawable.wizard_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.wizard);
                bw.setImageResource(R.drawable.wizard);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            }
        }

        //healer
        if (allowedToEdit[7] == true) {
            if (barracksCapacityRemaining < TroopCost[7] && numTroopsToBuild[7] == 0) {
                ImageView bw = (ImageView) findViewById(R.id.healer);
                bw.setImageResource(R.drawable.healer_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.healer);
                bw.setImageResource(R.drawable.healer);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            }
        }

        //dragon
        if (allowedToEdit[8] == true) {
            if (barracksCapacityRemaining < TroopCost[8] && numTroopsToBuild[8] == 0) {
                ImageView bw = (ImageView) findViewById(R.id.dragon);
                bw.setImageResource(R.drawable.dragon_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.dragon);
                bw.setImageResource(R.drawable.dragon);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            }
        }

        //pekka
        if (allowedToEdit[9] == true) {
            if (barracksCapacityRemaining < TroopCost[9] && numTroopsToBuild[9] == 0) {
                ImageView bw = (ImageView) findViewById(R.id.pekka);
                bw.setImageResource(R.drawable.pekka_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.pekka);
                bw.setImageResource(R.drawable.pekka);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            }
        }

        //baby dragon
        if (allowedToEdit[10] == true) {
            if (barracksCapacityRemaining < TroopCost[10] && numTroopsToBuild[10] == 0) {
                ImageView bw = (ImageView) findViewById(R.id.babyDragon);
                bw.setImageResource(R.drawable.baby_dragon_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.babyDragon);
                bw.setImageResource(R.drawable.baby_dragon);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            }
        }

        //miner
        if (allowedToEdit[11] == true) {
            if (barracksCapacityRemaining < TroopCost[11] && numTroopsToBuild[11] == 0) {
                ImageView bw = (ImageView) findViewById(R.id.miner);
                bw.setImageResource(R.drawable.miner_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.miner);
                bw.setImageResource(R.drawable.miner);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            }
        }

        //dark barracks
        //minion
        if (allowedToEdit[12] == true) {
            // From here on the dark barracks tally decides, for IDs 12-18.
            if (darkBarracksCapacityRemaining < TroopCost[12] && numTroopsToBuild[12] == 0) {
                ImageView bw = (ImageView) findViewById(R.id.minion);
                bw.setImageResource(R.drawable.minion_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.minion);
                bw.setImageResource(R.drawable.minion);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            }
        }

        //hog rider
        if (allowedToEdit[13] == true) {
            if (darkBarracksCapacityRemaining < TroopCost[13] && numTroopsToBuild[13] == 0) {
                ImageView bw = (ImageView) findViewById(R.id.hogrider);
                bw.setImageResource(R.drawable.hogrider_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.hogrider);
                bw.setImageResource(R.drawable.hogrider);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            }
        }

        //valkyrie
        if (allowedToEdit[14] == true) {
            if (darkBarracksCapacityRemaining < TroopCost[14] && numTroopsToBuild[14] == 0) {
                ImageView bw = (ImageView) findViewById(R.id.valkyrie);
                bw.setImageResource(R.drawable.valkyrie_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.valkyrie);
                bw.setImageResource(R.drawable.valkyrie);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            }
        }

        //golem
        if (allowedToEdit[15] == true) {
            if (darkBarracksCapacityRemaining < TroopCost[15] && numTroopsToBuild[15] == 0) {
                ImageView bw = (ImageView) findViewById(R.id.golem);
                bw.setImageResource(R.drawable.golem_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.golem);
                bw.setImageResource(R.drawable.golem);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            }
        }

        //witch
        if (allowedToEdit[16] == true) {
            if (darkBarracksCapacityRemaining < TroopCost[16] && numTroopsToBuild[16] == 0) {
                ImageView bw = (ImageView) findViewById(R.id.witch);
                bw.setImageResource(R.drawable.witch_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.witch);
                bw.setImageResource(R.drawable.witch);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            }
        }

        //lava hound
        if (allowedToEdit[17] == true) {
            if (darkBarracksCapacityRemaining < TroopCost[17] && numTroopsToBuild[17] == 0) {
                ImageView bw = (ImageView) findViewById(R.id.lavahound);
                bw.setImageResource(R.drawable.lavahound_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.lavahound);
                bw.setImageResource(R.drawable.lavahound);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            }
        }

        //bowler
        if (allowedToEdit[18] == true) {
            if (darkBarracksCapacityRemaining < TroopCost[18] && numTroopsToBuild[18] == 0) {
                ImageView bw = (ImageView) findViewById(R.id.bowler);
                bw.setImageResource(R.drawable.bowler_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.bowler);
                bw.setImageResource(R.drawable.bowler);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            }
        }

    }

    /**
     * Checks only the app's private files directory, which is where openFileOutput writes every
     * file in this class.
     */
    public boolean fileExistance(String fname){
        File file = getBaseContext().getFileStreamPath(fname);
        return file.exists();
    }

    /**
     * Save layout by token index: 0 setup flag, 1-6 barracksLVL[0..5], 7-10 armyCampLVL[0..3],
     * 11-25 troop levels, 26 spellfactoryLVL, 27-31 spellsLVL[0..4]. At least 32 tokens are
     * needed, else ArrayIndexOutOfBoundsException. An unreadable or empty file throws IOException.
     */
    public void loadData() throws IOException {
    // A missing file would already have sent onCreate to the wizard, so this is only reached when
    // saveData1.txt exists.
    Context context = getApplicationContext();
    StringBuilder sb = new StringBuilder();
    try{
        // Reads the whole setup file from private storage, appending a newline after each line
        // read.
        InputStream is =context.openFileInput("saveData1.txt");
        BufferedReader r = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        String line;
        while ((line = r.readLine()) != null) {
            sb.append(line).append("\n");
        }
        is.close();
    } catch (OutOfMemoryError e) {
        // Running out of memory is printed and the method goes on with whatever was read. The
        // empty check below then stops it if nothing was read.
        e.printStackTrace();
    } catch (Exception e) {
        // Any other read error becomes an IOException, which onCreate handles by opening the setup
        // wizard.
        throw new IOException("saveData1.txt could not be read", e);
    }
    String result = sb.toString();
    // A file left empty by an interrupted save holds no setup to load.
    if (result.trim().isEmpty()) {
        throw new IOException("saveData1.txt is empty");
    }
    // Tokens are separated by single spaces, in the order given in the method's description.
    String [] separatedData = result.split(" ");
    completedSetUp = Integer.parseInt(separatedData[0]);
    barracksLVL[0] = Integer.parseInt(separatedData[1]);
    barracksLVL[1] = Integer.parseInt(separatedData[2]);
    barracksLVL[2] = Integer.parseInt(separatedData[3]);
    barracksLVL[3] = Integer.parseInt(separatedData[4]);
    barracksLVL[4] = Integer.parseInt(separatedData[5]);
    barracksLVL[5] = Integer.parseInt(separatedData[6]);
    int loadArmyCampLVL =7;
    for (int i = 0; i <4;i++) {
        try {
            // NumberFormat.parse reads a number from the start of the token and ignores what
            // follows, so a token that carries the appended newline still parses. A ParseException
            // is printed and that camp keeps its old level.
            Number num = NumberFormat.getInstance().parse(separatedData[loadArmyCampLVL]);
            int x = num.intValue();
            armyCampLVL[i] = x;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The index advances past an unreadable token too, so the next camp reads its own.
        loadArmyCampLVL++;

    }
        // Troop levels start at token 11, right after the four camp levels in tokens 7-10.
        int loadTroopLVL = 11;
    for (int i = 0; i <15;i++) {
        try {
            Number num = NumberFormat.getInstance().parse(separatedData[loadTroopLVL]);
            int x = num.intValue();
            //from the 11th saved value on, troop levels are stored two slots further
            if (i >=10) {
                // Tokens 21-25 (i = 10..14) go to TroopLVL[12..16]. TroopLVL[10] and [11] are
                // never written by this load.
                TroopLVL[i + 2] = x;
            }else {
                TroopLVL[i] = x;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        loadTroopLVL++;

    }

    // Each token is written to the debug log.
    for (int i = 0; i<separatedData.length; i++){
        Log.d("load", separatedData[i]);
    }
    // The read index is 26 after the two loops. Token 26 is the spell factory level and tokens
    // 27-31 are spellsLVL[0..4]. A ParseException ends this block, so the spell levels after it
    // keep their old values.
    try {
        Number num = NumberFormat.getInstance().parse(separatedData[loadTroopLVL]);
        spellfactoryLVL = num.intValue();
        loadTroopLVL++;

        for (int i = 0; i <5;i++){
            num = NumberFormat.getInstance().parse(separatedData[loadTroopLVL]);
            spellsLVL[i] = num.intValue();
            loadTroopLVL++;
        }


    } catch (ParseException e) {
        e.printStackTrace();
    }


    // Spell space is two per factory level, plus one with a dark spell factory. Level 3 with a
    // dark factory gives 3 × 2 + 1 = 7.
    spellsRemaining = spellfactoryLVL*2;

    // deSpellFactoryLVL comes from loadDESpellFactoryData, which onCreate runs before this method.
    if (deSpellFactoryLVL !=0){
        spellsRemaining ++;
    }
    Log.i("despel", Integer.toString(deSpellFactoryLVL));

    // The maximum equals the fresh space, so after loading no spell counts as queued.
    maxSpellsRemaining = spellsRemaining;

    //reset max capacities
    maxBarracksCapacity = 0;
    // Each normal barracks adds the queue capacity of its level. Levels 10, 10, 9 and 9 give 75 +
    // 75 + 60 + 60 = 270.
    for (int i = 0; i <4;i++){
        maxBarracksCapacity += barracksLVLQueueCapacity[barracksLVL[i]];
    }

    maxDarkBarracksCapacity = 0;

    // Barracks 4 and 5 use the dark capacity table. Levels 5 and 0 give 80 + 0 = 80.
    for (int i = 4; i <6;i++){
        maxDarkBarracksCapacity += darkBarracksLVLQueueCapacity[barracksLVL[i]];
    }

    maxTroopsRemaining = 0;

    // Each camp adds the space of its level. Four camps at level 8 give 240.
    for(int i = 0; i<4; i++) {
        maxTroopsRemaining += armyCampLVLCapacity[armyCampLVL[i]];
    }

    // The reset runs after the new maxima are known, so the headers show the loaded totals.
    resetTroopsAndHeader();
    // Slot pools are rebuilt from the barracks and troop levels just read.
    loadNumSlotsEachTroopCanOccupy();

}



    //show available troops to build dynamically
    public void whichTroopsAreAvailable(){

        // Finds the highest level among the normal barracks (indexes 0-3) and among the dark
        // barracks (indexes 4-5), then unlocks every troop those levels allow.
        int maxBarracks =0;
        int maxDarkBarracks = 0;
        //find max barracks lvl
        for(int i = 0; i < 6; i++){
            if(i<4){
                if(barracksLVL[i] > maxBarracks){
                    maxBarracks = barracksLVL[i];
                }
            }

            if (i>3) {
                if (barracksLVL[i] > maxDarkBarracks) {
                    maxDarkBarracks = barracksLVL[i];
                }
            }

        }

        //value is not troop id, it is barracks level, so must subtract 1
        int MaxBarracksToTroopID = maxBarracks -1;
        // The highest dark level D unlocks IDs 12 to D + 11. Level 2 gives 13, which unlocks
        // minions and hog riders. A dark level of 0 gives 11, which unlocks no dark troop, and a
        // highest normal level of 0 gives -1, which unlocks no normal troop.
        int MaxDarkBarracksToTroopID = maxDarkBarracks +11;

        // Each call colours the troops up to the limit and greys the rest with an UNAVAILABLE
        // label.
        canBuildUpToThisTroop(MaxBarracksToTroopID,1);
        canBuildUpToThisTroop(MaxDarkBarracksToTroopID,2);
        // In modes 3 and 4, canBuildUpToThisTroop compares spellfactoryLVL and deSpellFactoryLVL
        // directly.
        canBuildUpToThisTroop(spellfactoryLVL, 3);
        canBuildUpToThisTroop(deSpellFactoryLVL, 4);

    }

    /**
     * Mode 1 walks troops 0-11 and mode 2 troops 12-18. Each ID up to the limit is coloured,
     * enabled and marked editable; each ID above it is greyed, disabled, labelled UNAVAILABLE and
     * marked locked. Modes 3 and 4 do the same for the elixir and dark spells by factory level.
     * The parameter named PopUpID hides the field of that name, so the field is not changed here.
     */
    public void canBuildUpToThisTroop(int PopUpID, int BarracksOrDarkBarracks) {
        //BARRACKS TROOPS
        if (BarracksOrDarkBarracks == 1) {
            if (PopUpID >= 0) { // BARBARIAN
                ImageView bw = (ImageView) findViewById(R.id.barbarian);
                bw.setImageResource(R.drawable.barbarian);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[0] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.barbarian);
                bw.setImageResource(R.drawable.barbarbian_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                // A locked troop gets UNAVAILABLE in place of its count. resetTroopsAndHeader
                // skips locked troops, so the text stays until the troop is unlocked.
                TextView tw = (TextView) findViewById(R.id.barbarianCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[0] = false;
            }
            if (PopUpID >= 1) { // ARCHER
                ImageView bw = (ImageView) findViewById(R.id.archer);
                bw.setImageResource(R.drawable.archer);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[1] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.archer);
                bw.setImageResource(R.drawable.archer_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.archerCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[1] = false;
            }
            if (PopUpID >= 2) { // GOBLIN
                ImageView bw = (ImageView) findViewById(R.id.goblin);
                bw.setImageResource(R.drawable.goblin);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[2] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.goblin);
                bw.setImageResource(R.drawable.goblin_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.goblinCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[2] = false;
            }
            if (PopUpID >= 3) { // GIANT
                ImageView bw = (ImageView) findViewById(R.id.giant);
                bw.setImageResource(R.drawable.giant);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[3] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.giant);
                bw.setImageResource(R.drawable.giant_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.giantCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[3] = false;
            }
            if (PopUpID >= 4) { // WALLBREAKER
                ImageView bw = (ImageView) findViewById(R.id.wallbreaker);
                bw.setImageResource(R.drawable.wallbreakers);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[4] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.wallbreaker);
                bw.setImageResource(R.drawable.wallbreake_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.wallbreakerCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[4] = false;
            }
            if (PopUpID >= 5) { // BALLOON
                ImageView bw = (ImageView) findViewById(R.id.balloon);
                bw.setImageResource(R.drawable.balloon);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[5] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.balloon);
                bw.setImageResource(R.drawable.balloon_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.balloonCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[5] = false;
            }
            if (PopUpID >= 6) { // WIZARD
                ImageView bw = (ImageView) findViewById(R.id.wizard);
                bw.setImageResource(R.drawable.wizard);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[6] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.wizard);
                bw.setImageResource(R.drawable.wizard_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.wizardCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[6] = false;
            }
            if (PopUpID >= 7) { // HEALER
                ImageView bw = (ImageView) findViewById(R.id.healer);
                bw.setImageResource(R.drawable.healer);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[7] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.healer);
                bw.setImageResource(R.drawable.healer_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.healerCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[7] = false;
            }
            if (PopUpID >= 8) { // DRAGON
                ImageView bw = (ImageView) findViewById(R.id.dragon);
                bw.setImageResource(R.drawable.dragon);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[8] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.dragon);
                bw.setImageResource(R.drawable.dragon_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.dragonCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[8] = false;
            }
            if (PopUpID >= 9) { // PEKKA
                ImageView bw = (ImageView) findViewById(R.id.pekka);
                bw.setImageResource(R.drawable.pekka);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[9] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.pekka);
                bw.setImageResource(R.drawable.pekka_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.pekkaCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[9] = false;
            }
            if (PopUpID >= 10) { // BABY_DRAGON
                ImageView bw = (ImageView) findViewById(R.id.babyDragon);
                bw.setImageResource(R.drawable.baby_dragon);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[10] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.babyDragon);
                bw.setImageResource(R.drawable.baby_dragon_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.babyDragonCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[10] = false;
            }
            if (PopUpID >= 11) { // MINER
                ImageView bw = (ImageView) findViewById(R.id.miner);
                bw.setImageResource(R.drawable.miner);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[11] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.miner);
                bw.setImageResource(R.drawable.miner_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.minerCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[11] = false;
            }
        }
        //DARK BARRACKS TROOPS
        if (BarracksOrDarkBarracks == 2) {
            // The limit passed for this mode is the highest dark level plus 11, so a single
            // level-1 dark barracks gives 12 and unlocks minions only.
            if (PopUpID >= 12) { // MINION
                ImageView bw = (ImageView) findViewById(R.id.minion);
                bw.setImageResource(R.drawable.minion);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[12] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.minion);
                bw.setImageResource(R.drawable.minion_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.minionCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[12] = false;
            }
            if (PopUpID >= 13) { // HOGRIDER
                ImageView bw = (ImageView) findViewById(R.id.hogrider);
                bw.setImageResource(R.drawable.hogrider);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[13] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.hogrider);
                bw.setImageResource(R.drawable.hogrider_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.hogriderCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[13] = false;
            }
            if (PopUpID >= 14) { // VALKYRIE
                ImageView bw = (ImageView) findViewById(R.id.valkyrie);
                bw.setImageResource(R.drawable.valkyrie);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[14] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.valkyrie);
                bw.setImageResource(R.drawable.valkyrie_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.valkyrieCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[14] = false;
            }
            if (PopUpID >= 15) { // GOLEM
                ImageView bw = (ImageView) findViewById(R.id.golem);
                bw.setImageResource(R.drawable.golem);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[15] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.golem);
                bw.setImageResource(R.drawable.golem_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.golemCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[15] = false;
            }
            if (PopUpID >= 16) { // WITCH
                ImageView bw = (ImageView) findViewById(R.id.witch);
                bw.setImageResource(R.drawable.witch);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[16] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.witch);
                bw.setImageResource(R.drawable.witch_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.witchCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[16] = false;
            }
            if (PopUpID >= 17) { // LAVAHOUND
                ImageView bw = (ImageView) findViewById(R.id.lavahound);
                bw.setImageResource(R.drawable.lavahound);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[17] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.lavahound);
                bw.setImageResource(R.drawable.lavahound_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.lavahound_count);
                tw.setText("UNAVAILABLE");
                allowedToEdit[17] = false;
            }
            if (PopUpID >= 18) { // BOWLER
                ImageView bw = (ImageView) findViewById(R.id.bowler);
                bw.setImageResource(R.drawable.bowler);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[18] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.bowler);
                bw.setImageResource(R.drawable.bowler_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.bowler_count);
                tw.setText("UNAVAILABLE");
                allowedToEdit[18] = false;
            }
        }
        //SPELL FACTORY SPELLS
        if (BarracksOrDarkBarracks == 3) {
            if (spellfactoryLVL >= 1) { // SPELL_LIGHTNING
                ImageView bw = (ImageView) findViewById(R.id.spell_lightening);
                bw.setImageResource(R.drawable.spell_lightening);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[0] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.spell_lightening);
                bw.setImageResource(R.drawable.spell_lightening_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.spell_lightening_count);
                tw.setText("UNAVAILABLE");
            }
            if (spellfactoryLVL >= 2) { // SPELL_HEALING
                ImageView bw = (ImageView) findViewById(R.id.spell_healing);
                bw.setImageResource(R.drawable.spell_healing);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[0] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.spell_healing);
                bw.setImageResource(R.drawable.spell_healing_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.spell_healing_count);
                tw.setText("UNAVAILABLE");
            }
            if (spellfactoryLVL >= 3) { // SPELL_RAGE
                ImageView bw = (ImageView) findViewById(R.id.spell_rage);
                bw.setImageResource(R.drawable.spell_rage);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[0] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.spell_rage);
                bw.setImageResource(R.drawable.spell_rage_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.spell_rage_count);
                tw.setText("UNAVAILABLE");
            }
            if (spellfactoryLVL >= 4) { // SPELL_JUMP
                ImageView bw = (ImageView) findViewById(R.id.spell_jump);
                bw.setImageResource(R.drawable.spell_jump);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[0] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.spell_jump);
                bw.setImageResource(R.drawable.spell_jump_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.spell_jump_count);
                tw.setText("UNAVAILABLE");
            }
            if (spellfactoryLVL >= 4) { // SPELL_FREEZE
                ImageView bw = (ImageView) findViewById(R.id.spell_freeze);
                bw.setImageResource(R.drawable.spell_freeze);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[0] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.spell_freeze);
                bw.setImageResource(R.drawable.spell_freeze_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.spell_freeze_count);
                tw.setText("UNAVAILABLE");
            }
            if (spellfactoryLVL >= 5) { // SPELL_CLONE
                ImageView bw = (ImageView) findViewById(R.id.spell_clone);
                bw.setImageResource(R.drawable.spell_clone);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[0] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.spell_clone);
                bw.setImageResource(R.drawable.spell_clone_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.spell_clone_count);
                tw.setText("UNAVAILABLE");
            }
        }
        //DARK SPELL FACTORY SPELLS
        if (BarracksOrDarkBarracks == 4) {
            if (deSpellFactoryLVL >= 1) { // SPELL_POISON
                ImageView bw = (ImageView) findViewById(R.id.spell_poison);
                bw.setImageResource(R.drawable.spell_poison);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.spell_poison);
                bw.setImageResource(R.drawable.spell_poison_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.spell_poison_count);
                tw.setText("UNAVAILABLE");
            }
            if (deSpellFactoryLVL >= 2) { // SPELL_EARTHQUAKE
                ImageView bw = (ImageView) findViewById(R.id.spell_earthquake);
                bw.setImageResource(R.drawable.spell_earthquake);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.spell_earthquake);
                bw.setImageResource(R.drawable.spell_earthquake_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.spell_earthquake_count);
                tw.setText("UNAVAILABLE");
            }
            if (deSpellFactoryLVL >= 3) { // SPELL_HASTE
                ImageView bw = (ImageView) findViewById(R.id.spell_haste);
                bw.setImageResource(R.drawable.spell_haste);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.spell_haste);
                bw.setImageResource(R.drawable.spell_haste_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.spell_haste_count);
                tw.setText("UNAVAILABLE");
            }
            if (deSpellFactoryLVL >= 4) { // SPELL_SKELETON
                ImageView bw = (ImageView) findViewById(R.id.spell_skeleton);
                bw.setImageResource(R.drawable.spell_skeleton);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.spell_skeleton);
                bw.setImageResource(R.drawable.spell_skeleton_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.spell_skeleton_count);
                tw.setText("UNAVAILABLE");
            }
        }
    }

	/**
	 * Writes each troop's queued count into its label, then calls whichTroopsAreAvailable, which
	 * overwrites the labels of locked troops with UNAVAILABLE. This order keeps the UNAVAILABLE
	 * text.
	 */
	public void setWhichTroopsAreAvailable(){
        TextView barbarianCountView = (TextView) findViewById(R.id.barbarianCount);
        String turnToString = Integer.toString(numTroopsToBuild[0]);
        barbarianCountView.setText("Level: "+turnToString);
        barbarianCountView.setText("Currently: "+turnToString);
        TextView archerCountView = (TextView) findViewById(R.id.archerCount);
        turnToString = Integer.toString(numTroopsToBuild[1]);
        archerCountView.setText("Currently: "+turnToString);
        TextView goblinCountView = (TextView) findViewById(R.id.goblinCount);
        turnToString = Integer.toString(numTroopsToBuild[2]);
        goblinCountView.setText("Currently: " + turnToString);
        TextView giantCountView = (TextView) findViewById(R.id.giantCount);
        turnToString = Integer.toString(numTroopsToBuild[3]);
        giantCountView.setText("Currently: " + turnToString);
        TextView wallbreakerCountView = (TextView) findViewById(R.id.wallbreakerCount);
        turnToString = Integer.toString(numTroopsToBuild[4]);
        wallbreakerCountView.setText("Currently: " + turnToString);
        TextView balloonCountView = (TextView) findViewById(R.id.balloonCount);
        turnToString = Integer.toString(numTroopsToBuild[5]);
        balloonCountView.setText("Currently: " + turnToString);
        TextView wizardCountView = (TextView) findViewById(R.id.wizardCount);
        turnToString = Integer.toString(numTroopsToBuild[6]);
        wizardCountView.setText("Currently: " + turnToString);
        TextView healerCountView = (TextView) findViewById(R.id.healerCount);
        turnToString = Integer.toString(numTroopsToBuild[7]);
        healerCountView.setText("Currently: " + turnToString);
        TextView dragonCountView = (TextView) findViewById(R.id.dragonCount);
        turnToString = Integer.toString(numTroopsToBuild[8]);
       dragonCountView.setText("Currently: " + turnToString);
        TextView pekkaCountView = (TextView) findViewById(R.id.pekkaCount);
        turnToString = Integer.toString(numTroopsToBuild[9]);
        pekkaCountView.setText("Currently: " + turnToString);
        TextView babyDragonCountView = (TextView) findViewById(R.id.babyDragonCount);
        turnToString = Integer.toString(numTroopsToBuild[10]);
        babyDragonCountView.setText("Currently: " + turnToString);
        TextView minerCountView = (TextView) findViewById(R.id.minerCount);
       turnToString = Integer.toString(numTroopsToBuild[11]);
       minerCountView.setText("Currently: " + turnToString);
        TextView minionCountView = (TextView) findViewById(R.id.minionCount);
        turnToString = Integer.toString(numTroopsToBuild[12]);
        minionCountView.setText("Currently: " + turnToString);
        TextView hogriderCountView = (TextView) findViewById(R.id.hogriderCount);
         turnToString = Integer.toString(numTroopsToBuild[13]);
            hogriderCountView.setText("Currently: " + turnToString);
        TextView valkyrieCountView = (TextView) findViewById(R.id.valkyrieCount);
         turnToString = Integer.toString(numTroopsToBuild[14]);
            valkyrieCountView.setText("Currently: " + turnToString);
        TextView golemCountView = (TextView) findViewById(R.id.golemCount);
         turnToString = Integer.toString(numTroopsToBuild[15]);
            golemCountView.setText("Currently: " + turnToString);
        TextView witchCountView = (TextView) findViewById(R.id.witchCount);
         turnToString = Integer.toString(numTroopsToBuild[16]);
            witchCountView.setText("Currently: " + turnToString);
        TextView lavahoundCountView = (TextView) findViewById(R.id.lavahound_count);
         turnToString = Integer.toString(numTroopsToBuild[17]);
            lavahoundCountView.setText("Currently: " + turnToString);
        TextView bowlerCountView = (TextView) findViewById(R.id.bowler_count);
            turnToString = Integer.toString(numTroopsToBuild[18]);
        bowlerCountView.setText("Currently: "+turnToString);
        // Runs last so the availability pass sees the count labels already in place.
        whichTroopsAreAvailable();
	}

	// IDs 0-18 are troops, 19-24 elixir spells, 25-28 dark elixir spells
	public void updateElixerCost(int whichTroop, int howMany){
		// Prices the old and new counts of one troop or spell at its current level and adds the
		// difference to the elixir or dark elixir total, then redraws both cost labels.
		int ElixerBefore=0;
		int ElixerAfter=0;

		// For example, barbarians at level 2 (40 each) going from 10 to 15 give 400 before and 600
		// after, so 200 is added. This must run while numTroopsToBuild still holds the old count.
		if (whichTroop==0){
			ElixerBefore = barbarianCost[TroopLVL[0] - 1]*numTroopsToBuild[0];
			ElixerAfter = barbarianCost[TroopLVL[0] - 1]*howMany;
		}
		if (whichTroop==1){
			ElixerBefore = archerCost[TroopLVL[1] - 1]*numTroopsToBuild[1];
			ElixerAfter = archerCost[TroopLVL[1] - 1]*howMany;
		}
		if (whichTroop==2){
			ElixerBefore = goblinCost[TroopLVL[2] - 1]*numTroopsToBuild[2];
			ElixerAfter = goblinCost[TroopLVL[2] - 1]*howMany;
		}
		if (whichTroop==3){
			ElixerBefore = giantCost[TroopLVL[3] - 1]*numTroopsToBuild[3];
			ElixerAfter = giantCost[TroopLVL[3] - 1]*howMany;
		}
		if (whichTroop==4){
			ElixerBefore = wallbreakerCost[TroopLVL[4] - 1]*numTroopsToBuild[4];
			ElixerAfter = wallbreakerCost[TroopLVL[4] - 1]*howMany;
		}
		if (whichTroop==5){
			ElixerBefore = balloonCost[TroopLVL[5] - 1]*numTroopsToBuild[5];
			ElixerAfter = balloonCost[TroopLVL[5] - 1]*howMany;
		}
		if (whichTroop==6){
			ElixerBefore = wizardCost[TroopLVL[6] - 1]*numTroopsToBuild[6];
			ElixerAfter = wizardCost[TroopLVL[6] - 1]*howMany;
		}
		if (whichTroop==7){
			ElixerBefore = healerCost[TroopLVL[7] - 1]*numTroopsToBuild[7];
			ElixerAfter = healerCost[TroopLVL[7] - 1]*howMany;
		}
		if (whichTroop==8){
			ElixerBefore = dragonCost[TroopLVL[8] - 1]*numTroopsToBuild[8];
			ElixerAfter = dragonCost[TroopLVL[8] - 1]*howMany;
		}
		if (whichTroop==9){
			ElixerBefore = pekkaCost[TroopLVL[9] - 1]*numTroopsToBuild[9];
			ElixerAfter = pekkaCost[TroopLVL[9] - 1]*howMany;
		}
        if (whichTroop==10){
            ElixerBefore = babyDragonCost[TroopLVL[10] - 1]*numTroopsToBuild[10];
            ElixerAfter = babyDragonCost[TroopLVL[10] - 1]*howMany;
        }
        if (whichTroop==11){
            ElixerBefore = minerCost[TroopLVL[11] - 1]*numTroopsToBuild[11];
            ElixerAfter = minerCost[TroopLVL[11] - 1]*howMany;
        }
        // Minion is the first dark elixir troop; the cost arrays from here to ID 18 hold dark
        // elixir prices.
        if (whichTroop==12){
            ElixerBefore = minionCost[TroopLVL[12] - 1]*numTroopsToBuild[12];
            ElixerAfter = minionCost[TroopLVL[12] - 1]*howMany;
        }
        if (whichTroop==13){
            ElixerBefore = hogriderCost[TroopLVL[13] - 1]*numTroopsToBuild[13];
            ElixerAfter = hogriderCost[TroopLVL[13] - 1]*howMany;
        }
        if (whichTroop==14){
            ElixerBefore = valkyrieCost[TroopLVL[14] - 1]*numTroopsToBuild[14];
            ElixerAfter = valkyrieCost[TroopLVL[14] - 1]*howMany;
        }
        if (whichTroop==15){
            ElixerBefore = golemCost[TroopLVL[15] - 1]*numTroopsToBuild[15];
            ElixerAfter = golemCost[TroopLVL[15] - 1]*howMany;
        }
        if (whichTroop==16){
            ElixerBefore = witchCost[TroopLVL[16] - 1]*numTroopsToBuild[16];
            ElixerAfter = witchCost[TroopLVL[16] - 1]*howMany;
        }
        if (whichTroop==17){
            ElixerBefore = lavahoundCost[TroopLVL[17] - 1]*numTroopsToBuild[17];
            ElixerAfter = lavahoundCost[TroopLVL[17] - 1]*howMany;
        }
        if (whichTroop == 18){
            ElixerBefore = bowlerCost[TroopLVL[18]-1]*numTroopsToBuild[18];
            ElixerAfter = bowlerCost[TroopLVL[18]-1]*howMany;
        }
        // Spells are priced the same way, but a level of 0, or one past the end of the table,
        // throws inside the try. The catch then leaves both values at 0, so the total does not
        // change. loadDESpellFactoryData sets the dark spell levels to 0 when its file is missing.
        if (whichTroop == 19) {
            ElixerAfter = 0;
            try {
                ElixerBefore = numSpellsToBuild[0] * lighteningSpellCost[spellsLVL[0] - 1];
                ElixerAfter = lighteningSpellCost[spellsLVL[0] - 1] * howMany;
            } catch (ArrayIndexOutOfBoundsException e){
                ElixerBefore = 0;
            }
        }
        if (whichTroop == 20) {
            ElixerAfter = 0;
            try {
                ElixerBefore = numSpellsToBuild[1] * healingSpellCost[spellsLVL[1]-1];
                ElixerAfter = healingSpellCost[spellsLVL[1] - 1] * howMany;
            } catch (ArrayIndexOutOfBoundsException e){
                ElixerBefore = 0;
            }
        }
        if (whichTroop == 21) {
            ElixerAfter = 0;
            try {
                ElixerBefore = numSpellsToBuild[2] * rageSpellCost[spellsLVL[2]-1];
                ElixerAfter = rageSpellCost[spellsLVL[2] - 1] * howMany;
            } catch (ArrayIndexOutOfBoundsException e){
                ElixerBefore = 0;
            }
        }
        if (whichTroop == 22) {
            ElixerAfter = 0;
            try {
                ElixerBefore = numSpellsToBuild[3] * jumpSpellCost[spellsLVL[3]-1];
                ElixerAfter = jumpSpellCost[spellsLVL[3] - 1] * howMany;
            } catch (ArrayIndexOutOfBoundsException e){
                ElixerBefore = 0;
            }
        }
        if (whichTroop == 23) {
            ElixerAfter = 0;
            try {
                ElixerBefore = numSpellsToBuild[4] * freezeSpellCost[spellsLVL[4] - 1];
                ElixerAfter = freezeSpellCost[spellsLVL[4] - 1] * howMany;
            } catch (ArrayIndexOutOfBoundsException e){
                ElixerBefore = 0;
            }
        }
        if (whichTroop == 24) {
            ElixerAfter = 0;
            try {
                ElixerBefore = numSpellsToBuild[5] * cloneSpellCost[spellsLVL[5] - 1];
                ElixerAfter = cloneSpellCost[spellsLVL[5] - 1] * howMany;
            } catch (ArrayIndexOutOfBoundsException e){
                ElixerBefore = 0;
            }
        }
        if (whichTroop == 25) {
            ElixerAfter = 0;
            try {
                ElixerBefore = numSpellsToBuild[6] * poisonSpellCost[deSpellsLVL[0]-1];
                ElixerAfter = poisonSpellCost[deSpellsLVL[0] - 1] * howMany;
            } catch (ArrayIndexOutOfBoundsException e){
                ElixerBefore = 0;
            }
        }
        if (whichTroop == 26) {
            ElixerAfter = 0;
            try {
                ElixerBefore = numSpellsToBuild[7] * earthquakeSpellCost[deSpellsLVL[1] - 1];
                ElixerAfter = earthquakeSpellCost[deSpellsLVL[1] - 1] * howMany;
            } catch (ArrayIndexOutOfBoundsException e){
                ElixerBefore = 0;
            }
        }
        if (whichTroop == 27) {
            ElixerAfter = 0;
            try {
                ElixerBefore = numSpellsToBuild[8] * hasteSpellCost[deSpellsLVL[2] - 1];
                ElixerAfter = hasteSpellCost[deSpellsLVL[2] - 1] * howMany;
            } catch (ArrayIndexOutOfBoundsException e){
                ElixerBefore = 0;
            }
        }
        if (whichTroop == 28) {
            ElixerAfter = 0;
            try {
                ElixerBefore = numSpellsToBuild[9] * skeletonSpellCost[deSpellsLVL[3] - 1];
                ElixerAfter = skeletonSpellCost[deSpellsLVL[3] - 1] * howMany;
            } catch (ArrayIndexOutOfBoundsException e){
                ElixerBefore = 0;
            }
        }


		// Negative when the count drops, which lowers the total. The test below sends IDs 12-18
		// and 25-28 to the dark total and all others to the elixir total; for example, 13 (hog
		// rider) is dark and 21 (rage) is elixir.
		int howMuchExtraElixer = ElixerAfter-ElixerBefore;
		// The pattern groups digits in threes, so 1234567 shows as 1,234,567.
		DecimalFormat formatter = new DecimalFormat("#,###,###");

		// dark elixir troops (12-18) and dark spells (25+) go to the dark elixir total
		if(whichTroop>=12 && !(whichTroop<=24&whichTroop>=19))totalDarkElixerCost=totalDarkElixerCost+ howMuchExtraElixer;
		else totalElixerCost = totalElixerCost + howMuchExtraElixer;

		String elixerCostToStringWithCommas = formatter.format(totalElixerCost);
		String darkElixerCostToStringWithCommas = formatter.format(totalDarkElixerCost);
		TextView elixerCost = (TextView) findViewById(R.id.ElixerCost);
		elixerCost.setText("Elixir Cost: "+elixerCostToStringWithCommas);
		TextView darkElixerCost = (TextView) findViewById(R.id.DarkElixerCost);
		darkElixerCost.setText("D. Elixir Cost: "+darkElixerCostToStringWithCommas);
	}


	/**
	 * Redraws both cost labels from the stored totals without changing them.
	 */
	public void updateElixerCost(){
		DecimalFormat formatter = new DecimalFormat("#,###,###");
		String elixerCostToStringWithCommas = formatter.format(totalElixerCost);
		String darkElixerCostToStringWithCommas = formatter.format(totalDarkElixerCost);
		TextView elixerCost = (TextView) findViewById(R.id.ElixerCost);
		elixerCost.setText("Elixir Cost: "+elixerCostToStringWithCommas);
		TextView darkElixerCost = (TextView) findViewById(R.id.DarkElixerCost);
		darkElixerCost.setText("D. Elixir Cost: "+darkElixerCostToStringWithCommas);
	}

	/**
	 * Returns how many barracks have a level of at least ID + 1, or dark barracks a level of at
	 * least ID - 11. Example: ID 3 counts the barracks among the first four that are at level 4 or
	 * higher. barracksLVL must hold at least 6 entries.
	 */
	public int howManyBarracksCanBuildThisTroop(int ID){

		// The level needed for a normal troop is its ID plus one, so barbarians (ID 0) need level
		// 1.
		int numBarracksThatCanBuildThisTroop=0;

		int minBarracksLVLneededToBuildRequestedID = ID + 1;

		// IDs below 12 are built in the first four barracks, the rest in the last two
		if(ID<12){
			for(int i=0;i<4;i++){
				if(barracksLVL[i]>=minBarracksLVLneededToBuildRequestedID){
					numBarracksThatCanBuildThisTroop++;
				}
			}
			return numBarracksThatCanBuildThisTroop;
		}

		// IDs from 12 upward are checked only against barracks 4 and 5, where ID 12 needs level 1.
		for(int i=4;i<6;i++)
		if(barracksLVL[i] >=(minBarracksLVLneededToBuildRequestedID - 12)){
			numBarracksThatCanBuildThisTroop++;
		}
		return numBarracksThatCanBuildThisTroop;
	}

	/**
	 * Enables each spell image when its factory is high enough and the spell has room. The room is
	 * spellsRemaining plus the space the spell's own queued units hold. Elixir spells need that
	 * room above 1 and dark spells above 0.
	 */
	public void convertToBW_Spells(){
        ImageView spell_lighteningImageColor = (ImageView) findViewById(R.id.spell_lightening);
        ImageView spell_healingImageColor = (ImageView) findViewById(R.id.spell_healing);
        ImageView spell_rageImageColor = (ImageView) findViewById(R.id.spell_rage);
        ImageView spell_jumpImageColor = (ImageView) findViewById(R.id.spell_jump);
        ImageView spell_freezeImageColor = (ImageView) findViewById(R.id.spell_freeze);
        ImageView spell_cloneImageColor = (ImageView) findViewById(R.id.spell_clone);
        ImageView spell_poisonImageColor = (ImageView) findViewById(R.id.spell_poison);
        ImageView spell_earthquakeImageColor = (ImageView) findViewById(R.id.spell_earthquake);
        ImageView spell_hasteImageColor = (ImageView) findViewById(R.id.spell_haste);
        ImageView spell_skeletonImageColor = (ImageView) findViewById(R.id.spell_skeleton);


        // The slots of the spell's own queued count are added back to spellsRemaining, so a spell
        // that is already queued is judged by what it could take up, not only by the free space.
        int remaining = spellsRemaining + numSpellsToBuild[0] * weightOfSpells[0];
		if(spellfactoryLVL >= 1 && remaining>1){
            spell_lighteningImageColor.setImageResource(R.drawable.spell_lightening);
            spell_lighteningImageColor.setClickable(true);
            spell_lighteningImageColor.setFocusable(true);
            spell_lighteningImageColor.setEnabled(true);
		}else{
            spell_lighteningImageColor.setImageResource(R.drawable.spell_lightening_bw);
            spell_lighteningImageColor.setClickable(false);
            spell_lighteningImageColor.setFocusable(false);
            spell_lighteningImageColor.setEnabled(false);
		}
        // For example, with 0 space left and one healing spell queued (weight 2), the room is 0 +
        // 2 = 2, so healing stays enabled and can be lowered, while an elixir spell with nothing
        // queued turns grey.
        remaining = spellsRemaining + numSpellsToBuild[1] * weightOfSpells[1];
		if(spellfactoryLVL >= 2 && remaining>1){
            spell_healingImageColor.setImageResource(R.drawable.spell_healing);
            spell_healingImageColor.setClickable(true);
            spell_healingImageColor.setFocusable(true);
            spell_healingImageColor.setEnabled(true);
		}else{
            spell_healingImageColor.setImageResource(R.drawable.spell_healing_bw);
            spell_healingImageColor.setClickable(false);
            spell_healingImageColor.setFocusable(false);
            spell_healingImageColor.setEnabled(false);
		}

		 remaining = spellsRemaining + numSpellsToBuild[2] * weightOfSpells[2];
		if(spellfactoryLVL >= 3 && remaining>1){
            spell_rageImageColor.setImageResource(R.drawable.spell_rage);
            spell_rageImageColor.setClickable(true);
            spell_rageImageColor.setFocusable(true);
            spell_rageImageColor.setEnabled(true);
		}else{
            spell_rageImageColor.setImageResource(R.drawable.spell_rage_bw);
            spell_rageImageColor.setClickable(false);
            spell_rageImageColor.setFocusable(false);
            spell_rageImageColor.setEnabled(false);
		}
        remaining = spellsRemaining + numSpellsToBuild[3] * weightOfSpells[3];
   		if(spellfactoryLVL >= 4 && remaining>1){
            spell_jumpImageColor.setImageResource(R.drawable.spell_jump);
            spell_jumpImageColor.setClickable(true);
            spell_jumpImageColor.setFocusable(true);
            spell_jumpImageColor.setEnabled(true);
		}else{
            spell_jumpImageColor.setImageResource(R.drawable.spell_jump_bw);
            spell_jumpImageColor.setClickable(false);
            spell_jumpImageColor.setFocusable(false);
            spell_jumpImageColor.setEnabled(false);
		}
  		 remaining = spellsRemaining + numSpellsToBuild[4] * weightOfSpells[4];
   		if(spellfactoryLVL >= 4 && remaining>1){
            spell_freezeImageColor.setImageResource(R.drawable.spell_freeze);
            spell_freezeImageColor.setClickable(true);
            spell_freezeImageColor.setFocusable(true);
            spell_freezeImageColor.setEnabled(true);
		}else{
            spell_freezeImageColor.setImageResource(R.drawable.spell_freeze_bw);
            spell_freezeImageColor.setClickable(false);
            spell_freezeImageColor.setFocusable(false);
            spell_freezeImageColor.setEnabled(false);
		}
        remaining = spellsRemaining + numSpellsToBuild[5] * weightOfSpells[5];
		if(spellfactoryLVL >= 5 && remaining>1){
            spell_cloneImageColor.setImageResource(R.drawable.spell_clone);
            spell_cloneImageColor.setClickable(true);
            spell_cloneImageColor.setFocusable(true);
            spell_cloneImageColor.setEnabled(true);
		}else{
            spell_cloneImageColor.setImageResource(R.drawable.spell_clone_bw);
            spell_cloneImageColor.setClickable(false);
            spell_cloneImageColor.setFocusable(false);
            spell_cloneImageColor.setEnabled(false);
		}
        // Dark spells add their queued count without a weight. Each weighs 1 in weightOfSpells, so
        // the result is the same.
        remaining = spellsRemaining + numSpellsToBuild[6];
        if(deSpellFactoryLVL >= 1 && remaining>0){
            spell_poisonImageColor.setImageResource(R.drawable.spell_poison);
            spell_poisonImageColor.setClickable(true);
            spell_poisonImageColor.setFocusable(true);
            spell_poisonImageColor.setEnabled(true);
        }else{
            spell_poisonImageColor.setImageResource(R.drawable.spell_poison_bw);
            spell_poisonImageColor.setClickable(false);
            spell_poisonImageColor.setFocusable(false);
            spell_poisonImageColor.setEnabled(false);
        }
        remaining = spellsRemaining + numSpellsToBuild[7];
        if(deSpellFactoryLVL >= 2 && remaining>0){
            spell_earthquakeImageColor.setImageResource(R.drawable.spell_earthquake);
            spell_earthquakeImageColor.setClickable(true);
            spell_earthquakeImageColor.setFocusable(true);
            spell_earthquakeImageColor.setEnabled(true);
        }else{
            spell_earthquakeImageColor.setImageResource(R.drawable.spell_earthquake_bw);
            spell_earthquakeImageColor.setClickable(false);
            spell_earthquakeImageColor.setFocusable(false);
            spell_earthquakeImageColor.setEnabled(false);
        }
        remaining = spellsRemaining + numSpellsToBuild[8];
        if(deSpellFactoryLVL >= 3 && remaining>0){
            spell_hasteImageColor.setImageResource(R.drawable.spell_haste);
            spell_hasteImageColor.setClickable(true);
            spell_hasteImageColor.setFocusable(true);
            spell_hasteImageColor.setEnabled(true);
        }else{
            spell_hasteImageColor.setImageResource(R.drawable.spell_haste_bw);
            spell_hasteImageColor.setClickable(false);
            spell_hasteImageColor.setFocusable(false);
            spell_hasteImageColor.setEnabled(false);
        }
        remaining = spellsRemaining + numSpellsToBuild[9];
        if(deSpellFactoryLVL >= 4 && remaining>0){
            spell_skeletonImageColor.setImageResource(R.drawable.spell_skeleton);
            spell_skeletonImageColor.setClickable(true);
            spell_skeletonImageColor.setFocusable(true);
            spell_skeletonImageColor.setEnabled(true);
        }else{
            spell_skeletonImageColor.setImageResource(R.drawable.spell_skeleton_bw);
            spell_skeletonImageColor.setClickable(false);
            spell_skeletonImageColor.setFocusable(false);
            spell_skeletonImageColor.setEnabled(false);
        }
	}

  /**
   * Returns the picker bound for troop id after earlyOptimizing refreshes numTroopsAvailable from
   * the current queue.
   */
  public int HowManyCanYouBuild(int id) {
  int canDivide = numSlotsEachTroopCanOccupy[id] / TroopCost[id];
  int haveBeenAssigned = canDivide + numTroopsToBuild[id];
  int slack = 0;
  for(int i = 0; i < 4; i++) {
   slack += barracksLVLQueueCapacity[barracksLVL[i]] % TroopCost[id];
  }
  slack = slack / TroopCost[id];
  haveBeenAssigned -= slack;

  // the result comes from the barracks distribution, not from the slot arithmetic above
  earlyOptimizing(id);
  return numTroopsAvailable[id];
 }
 /**
  * Returns how many units of the spell in PopUpID fit: the space left plus what the spell already
  * holds, divided by its weight. For example, 3 left with one rage queued (weight 2) gives (3 + 2)
  * / 2 = 2. PopUpID must be between 19 and 28.
  */
 public int howManySpellsCanYouBuild(int id) {
  int numerator = spellsRemaining + (numSpellsToBuild[PopUpID - 19] * weightOfSpells[PopUpID - 19]);
  int denominator = weightOfSpells [PopUpID - 19];
  return (numerator / denominator);
 }
 /**
  * Moves a troop's queue-slot change into the per-troop slot pools. Adding units lowers the pool
  * of this troop and of every lower ID in its group, because a lower ID needs a lower barracks
  * level and so can use every barracks this one uses. Higher IDs are then capped at this troop's
  * new pool. Removing units hands borrowed slots back.
  */
 public void adjustNumSlotsEachTroopCanOccupy(int id, int amount) {
  int oldAmount = numTroopsToBuild[id];
  int newAmount = oldAmount - amount;
  // Negative when units are added. The unit cost is taken at PopUpID, not at id.
  int AdaptedNewAmount = newAmount * TroopCost[PopUpID];
  int endPoint;
  // The borrowing branch runs only when the new count is above zero. A drop to 0 goes straight to
  // the hand-back step.
  if(amount > 0) {
   if(id < 12) {
    endPoint = -1;
   }
   else {
    endPoint = 11;
   }
   // Takes the slots from troop id and each lower index down to 0, or down to 12 when id is 12 or
   // more. The amount removed from each is recorded in adjustedTroopSlots so it can be handed back
   // later.
   for(int i = id; i > endPoint; i--) {
    // With the initial pools, giants (ID 3, cost 5) going from 0 to 2 give -10. IDs 3, 2, 1 and 0
    // fall from 95 to 85 and from 125 to 115, and each records 10 in adjustedTroopSlots.
    int bufferAmount = numSlotsEachTroopCanOccupy[i];
    if(AdaptedNewAmount < 0) {
     numSlotsEachTroopCanOccupy[i] += AdaptedNewAmount;
     bufferAmount -= numSlotsEachTroopCanOccupy[i];
     adjustedTroopSlots[i] += bufferAmount;
    }
   }


   if(id < 12) {
    endPoint = 12;
   }
   else {
    endPoint = 19;
   }
   // Caps each higher ID in the group at this troop's pool and records the cut. In the giant
   // example, IDs 4-8 hold 60, below 85, so nothing changes.
   for(int i = id; i < endPoint; i++) {
    if(numSlotsEachTroopCanOccupy[id] < numSlotsEachTroopCanOccupy[i]) {
     int bufferAmount = numSlotsEachTroopCanOccupy[i] - numSlotsEachTroopCanOccupy[id];
     if (AdaptedNewAmount < 0) {
      numSlotsEachTroopCanOccupy[i] = numSlotsEachTroopCanOccupy[id];
      adjustedTroopSlots[i] += bufferAmount;
     }
    }
   }
  }


  if(id < 12) {
   endPoint = 12;
  }
  else {
   endPoint = 19;
  }
  // Hands slots back in ID order from 0, for dark troops too.
  if(AdaptedNewAmount > 0) {
   //give freed slots back to the troops in index order
   for(int i = 0; i < endPoint; i++) {
    // An entry holding at least the freed amount gives back exactly that amount; the two
    // bufferAmount steps reduce to subtracting AdaptedNewAmount. For example, 10 borrowed and 10
    // freed leaves 0 borrowed and adds 10 to the pool. A smaller non-zero entry returns its troop
    // to the full maximum and clears.
    if(adjustedTroopSlots[i] > 0 && (adjustedTroopSlots[i] - AdaptedNewAmount) >= 0) {
     int bufferAmount = adjustedTroopSlots[i] - AdaptedNewAmount;
     bufferAmount = adjustedTroopSlots[i] - bufferAmount;
     adjustedTroopSlots[i] -= bufferAmount;
     numSlotsEachTroopCanOccupy[i] += AdaptedNewAmount;
    }
    else if((adjustedTroopSlots[i] - AdaptedNewAmount) < 0) {
     if(adjustedTroopSlots[i] == 0){}
     if(adjustedTroopSlots[i] != 0) {
      numSlotsEachTroopCanOccupy[i] = maxNumSlotsEachTroopCanOccupy[i];
      adjustedTroopSlots[i] = 0;
     }
    }
   }
  }
 }
 /**
  * id is the spell index 0-9. For example, healing (weight 2) going from 1 to 3 gives old 2 and
  * new 2 - 6 = -4, so 6 spaces left become 2. The result is clamped to 0..maxSpellsRemaining.
  */
 public void adjustNumSpellsRemaining(int id, int amount) {
  int oldAmount = numSpellsToBuild[id] * weightOfSpells[id];
  int newAmount = oldAmount - weightOfSpells[id] * amount;
  Log.d("Update", "oldAmount = " + oldAmount + "   newAmount = " + newAmount + "   id = " + id);
  // Logs the old and new spell space for debugging.
  spellsRemaining += newAmount;
  if(spellsRemaining > maxSpellsRemaining) { spellsRemaining = maxSpellsRemaining; }
  if(spellsRemaining < 0) { spellsRemaining = 0; }
 }

 /**
  * Rebuilds each troop's slot pool and its maximum from the barracks levels: the sum of queue
  * capacity over every barracks that can build it. A troop at level 0 gets nothing.
  */
 public void loadNumSlotsEachTroopCanOccupy() {
 int i;
  // Both arrays start from zero on each call, so a lowered barracks level leaves no old space
  // behind.
  for (i = 0; i < 19; i++) {
   numSlotsEachTroopCanOccupy[i] = 0;
   maxNumSlotsEachTroopCanOccupy[i] = 0;
  }

  //i goes from 0 to 11
  for (i = 0; i < 12; i++) {
   // Normal troop i needs barracks level i + 1. With levels 10, 10, 9 and 9, troop 9 can use only
   // the two level-10 barracks, 75 + 75 = 150, while troop 0 uses all four, 270.
   int barracksLVLRequired = i + 1;

   //loop over each barrack
   for (int barracksIndex = 0; barracksIndex < 4; barracksIndex++) {
    //if this barrack LVL is greater than or equal to the needed one
    if (barracksLVL[barracksIndex] >= barracksLVLRequired && TroopLVL[i] > 0) {
     //tally the capacities of the qualifying barracks
     numSlotsEachTroopCanOccupy[i] += barracksLVLQueueCapacity[barracksLVL[barracksIndex]];
     maxNumSlotsEachTroopCanOccupy[i] += barracksLVLQueueCapacity[barracksLVL[barracksIndex]];
    }
   }
  }

  //i goes from 12 to 18
  for (i = 12; i < 19; i++) {
   // Dark troop i needs dark barracks level i - 11, so troop 12 needs level 1. It uses barracks 4
   // and 5.
   int darkBarracksLVLRequired = (i - 11);

   //loop over each barrack
   for (int barracksIndex = 4; barracksIndex < 6; barracksIndex++) {
    //if this barrack LVL is greater than or equal to the needed one
    if (barracksLVL[barracksIndex] >= darkBarracksLVLRequired && TroopLVL[i] > 0) {
     //tally the capacities of the qualifying barracks
     numSlotsEachTroopCanOccupy[i] += darkBarracksLVLQueueCapacity[barracksLVL[barracksIndex]];
     maxNumSlotsEachTroopCanOccupy[i] += darkBarracksLVLQueueCapacity[barracksLVL[barracksIndex]];
    }
   }
  }
 }

 /**
  * Writes the plan as 59 space-separated tokens to troopData.txt: 19 counts, 19 maximum slot
  * pools, 6 barracks levels, then normal and dark barracks slots left, elixir and dark elixir
  * totals and army space left, then 10 spell counts. Write errors are only printed.
  */
 public void saveAndSubmitData() {

  Context context = getApplicationContext();

  String FILENAME = "troopData.txt";
  String saveData = "";

  int i;
  //troopsToBuild
  for(i = 0; i < 19; i++) {
   saveData += numTroopsToBuild[i] + " ";
   Log.d("MYTAG", "numTroopsToBuild[" + i + "] = " + numTroopsToBuild[i]);
  }
  //maxNumSlotsEachTroopCanOccupy
  for(i = 0; i < 19; i++) {
   saveData += maxNumSlotsEachTroopCanOccupy[i] + " ";
   Log.d("MYTAG", "maxNumSlotsEachTroopCanOccupy[" + i + "] = " + maxNumSlotsEachTroopCanOccupy[i]);
  }
  //barracks LVL
  for(i = 0; i < 6; i++) {
   saveData += barracksLVL[i] + " ";
   Log.d("MYTAG", "barracksLVL[" + i + "] = " + barracksLVL[i]);
  }
  //remaining capacities, elixer costs, troops remaining and spells
  saveData += barracksCapacityRemaining + " ";
  saveData += darkBarracksCapacityRemaining + " ";
  saveData += totalElixerCost + " ";
  saveData += totalDarkElixerCost + " ";
  saveData += troopsRemaining + " ";
  // All ten spell counts, elixir and dark, close the line.
  for(i = 0; i < 10; i++) {
   saveData += numSpellsToBuild[i] + " ";
  }

  Log.d("MYTAG", "barracksCapacityRemaining = " + barracksCapacityRemaining);
  Log.d("MYTAG", "darkBarracksCapacityRemaining = " + darkBarracksCapacityRemaining);
  Log.d("MYTAG", "totalElixerCost = " + totalElixerCost);
  Log.d("MYTAG", "totalDarkElixerCost = " + totalDarkElixerCost);
  Log.d("MYTAG", "troopsRemaining = " + troopsRemaining);

  FileOutputStream fos = null;
  try {
   // MODE_PRIVATE replaces any earlier file of this name, so each submit writes the plan afresh.
   fos = context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
   try {
    fos.write(saveData.getBytes());
    fos.close();
   } catch (IOException e) {
    e.printStackTrace();
   }
  } catch (FileNotFoundException e) {
   e.printStackTrace();
  }
 }


  /**
   * Redraws every label and image from the fields, after a restore or a slot load.
   */
  public void refreshOnScreenOrientationChange() {

   //update values
   int i;
   for(i = 0; i < 19; i++) {
    updateNumTroopsToBuild(numTroopsToBuild[i], i);
   }
   // IDs 19-28 show the ten spell counts through the same label updater.
   for(i = 19; i < 29; i++) {
    updateNumTroopsToBuild(numSpellsToBuild[i - 19], i);
   }

   // Header values are shown as stored, without being recomputed.
   updateHeader();
   updateElixerCost();

   updateHeader_Spells();

   // Runs after the count labels, so locked troops end with the UNAVAILABLE text.
   whichTroopsAreAvailable();
   // Runs after the availability pass, which would otherwise leave every unlocked troop in colour.
   convertToBW_WaitTilThreadFinishes(convertToBWCheck);

   convertToBW_Spells();
  }

 //distributes the queued troops over the barracks and fills numTroopsAvailable
 public int earlyOptimizing(int id) {
  // Places every queued unit, from troop 18 down to 0, into the barracks of its group that has the
  // least total build time so far, is high enough and still has room. Ties go to the lower
  // barracks index because only a strictly smaller time wins. A unit that fits nowhere ends
  // placement for that troop. The loop at the end then sets each troop's picker bound from the
  // space left.
  int[] troopsAssignedToABarracks = new int[6];
  int[] totalTimeForEachBarracks = new int[6];
  // Build time of one unit, by troop ID. Only the totals per barracks are compared, to spread the
  // queue.
  int[] barracksBuildTimes = new int[] {20,25,30,120,60,300,300,600,900,900,600,300,45,120,300,900,600,900,300};
  //the barracks 4 and up are for dark troops

  for(int a = 18; a > -1; a--) {
   // Troops with nothing queued take no barracks space.
   if(numTroopsToBuild[a] > 0) {
    int barracksLVLNeeded = a + 1;
    boolean whichBarracks[] = new boolean[6];
    int barracksIndex = 0;
    int maxIndex = 4;

    //if dark troop
    if(a > 11) {
     barracksLVLNeeded = a - 11;
     barracksIndex = 4;
     maxIndex = 6;
    }

    // A barracks qualifies when its level reaches the troop's required level: ID + 1 for normal
    // troops, ID - 11 for dark troops.
    for(int b = barracksIndex; b < maxIndex; b++) {
     if(barracksLVL[b] >= barracksLVLNeeded) { whichBarracks[b] = true; }
     else { whichBarracks[b] = false; }
    }

    boolean distributedAllTroops = false;
    //keeps track of how many troops still need to distributed
    int numTroopsToDistribute = numTroopsToBuild[a];

    //which barrack is going to have the shortest build time?
    int smallestTime = 3000000;
    // The smallest-time start of 3000000 is above any barracks total possible here (85 slots × 900
    // at most), so the first barracks that qualifies and has room wins the first comparison.
    barracksIndex = 0;
    maxIndex = 4;

    // Places one unit per pass until the troop's count is used up or no barracks has room.
    while(!distributedAllTroops) {
     int whichBarracksIsSmallest = 100;

     //If dark troop
     if(a > 11) {
      barracksIndex = 4;
      maxIndex = 6;
     }

     for (int c = barracksIndex; c < maxIndex; c++) {

      //does this barracks have room for one more of this troop?
      boolean hasCapacity = true;
       // Room means one more unit still fits under the queue capacity of the barracks level.
       if(a < 12 && troopsAssignedToABarracks[c] + TroopCost[a] > barracksLVLQueueCapacity[barracksLVL[c]]
        && a < 12) {
       //light troop
       hasCapacity = false;
      }
      if(a > 11 && troopsAssignedToABarracks[c] + TroopCost[a] > darkBarracksLVLQueueCapacity[barracksLVL[c]]) {
       //dark troop
       hasCapacity = false;
      }


      //what is the smallest timed barracks that could hold this troop?
      if(totalTimeForEachBarracks[c] < smallestTime && whichBarracks[c] && hasCapacity) {
       smallestTime = totalTimeForEachBarracks[c];
       whichBarracksIsSmallest = c;
      }
     }

     //add troop and its time cost to the winning barracks; a troop that fits nowhere is left out
     if(whichBarracksIsSmallest == 100) { break; }
     // The winner takes the unit's slots and build time, which steers the next units toward less
     // busy barracks.
     troopsAssignedToABarracks[whichBarracksIsSmallest] += TroopCost[a];
     totalTimeForEachBarracks[whichBarracksIsSmallest] += barracksBuildTimes[a];

     //the number of troops to distribute has changed
     numTroopsToDistribute--;

     //reset the barracks which has the least building time
     smallestTime = 3000000;
     barracksIndex = 0;
     maxIndex = 4;
     // The loop ends once every unit of this troop is placed.
     if(numTroopsToDistribute == 0) { distributedAllTroops = true; }
    }

   }
  }


  for(int d = 0; d < 19; d++) {
   //how many more of this troop fit into the space left in the qualifying barracks
   numTroopsAvailable[d] = 0;
   if(d < 12) {
    for (int b = 0; b < 4; b++) {
     int indexNeeded = d + 1;
     int numTroopsMade = 0;
     if (barracksLVL[b] >= indexNeeded) {
      // For example, one level-10 barracks (75) holding 20 barbarians has 55 free, so archers get
      // 55 / 1 = 55 and barbarians 55 + 20 = 75.
      numTroopsMade = barracksLVLQueueCapacity[barracksLVL[b]] - troopsAssignedToABarracks[b];
     }
     numTroopsAvailable[d] += numTroopsMade / TroopCost[d];

     Log.d("Trial", "barracksLVLReq[" + d + "] = " + indexNeeded + "  remainingSlotsAvailable = " + numTroopsMade + "  troopsAssignedToABarracks[a] = " + troopsAssignedToABarracks[b] + "  numTroopsAvailable[i] = " + numTroopsAvailable[d] + "  numTroopsToBuild[i] = " + numTroopsToBuild[d]);
    }
   }
   else {
    // Dark troops count only the free space of barracks 4 and 5, at dark level ID - 11 or higher.
    for (int b = 4; b < 6; b++) {
     int indexNeeded = d - 11;
     int numTroopsMade = 0;
     if (barracksLVL[b] >= indexNeeded) {
      numTroopsMade = darkBarracksLVLQueueCapacity[barracksLVL[b]] - troopsAssignedToABarracks[b];
     }
     numTroopsAvailable[d] += numTroopsMade / TroopCost[d];
    }
   }
   // Queued units are added back, so the picker can keep or raise the current count.
   numTroopsAvailable[d] += numTroopsToBuild[d];
  }
   return 0;
  }

 //counts afresh the troops that fit into no barracks; errorID gets the highest such troop
 public int checkForOverlap(int id) {
  // A new array on each call, so counts from an earlier check do not add up.
  numTroopsYouCantBuild = new int[19];
  int[] troopsAssignedToABarracks = new int[6];
  int[] totalTimeForEachBarracks = new int[6];
  int[] barracksBuildTimes = new int[] {20,25,30,120,60,300,300,600,900,900,600,300,45,120,300,900,600,900,300};
  //the barracks 4 and up are for dark troops

  for(int a = 18; a > -1; a--) {
   if(numTroopsToBuild[a] > 0) {
    int barracksLVLNeeded = a + 1;
    boolean whichBarracks[] = new boolean[6];
    int barracksIndex = 0;
    int maxIndex = 4;

    //if dark troop
    if(a > 11) {
     barracksLVLNeeded = a - 11;
     barracksIndex = 4;
     maxIndex = 6;
    }

    for(int b = barracksIndex; b < maxIndex; b++) {
     if(barracksLVL[b] >= barracksLVLNeeded) { whichBarracks[b] = true; }
     else { whichBarracks[b] = false; }
    }

    boolean distributedAllTroops = false;
    //keeps track of how many troops still need to distributed
    int numTroopsToDistribute = numTroopsToBuild[a];

    //which barrack is going to have the shortest build time?
    int smallestTime = 3000000;
    barracksIndex = 0;
    maxIndex = 4;

    // Unlike earlyOptimizing, a unit with no room is counted and the loop goes on, so every
    // remaining unit of the troop is tallied.
    while(!distributedAllTroops) {
     int whichBarracksIsSmallest = 100;

     //If dark troop
     if(a > 11) {
      barracksIndex = 4;
      maxIndex = 6;
     }

     for (int c = barracksIndex; c < maxIndex; c++) {

      //does this barracks have room for one more of this troop?
      boolean hasCapacity = true;
      if(a < 12 && troopsAssignedToABarracks[c] + TroopCost[a] > barracksLVLQueueCapacity[barracksLVL[c]]
       && a < 12) {
       //light troop
       hasCapacity = false;
      }
      if(a > 11 && troopsAssignedToABarracks[c] + TroopCost[a] > darkBarracksLVLQueueCapacity[barracksLVL[c]]) {
       //dark troop
       hasCapacity = false;
      }


      //what is the smallest timed barracks that could hold this troop?
      if(totalTimeForEachBarracks[c] < smallestTime && whichBarracks[c] && hasCapacity) {
       smallestTime = totalTimeForEachBarracks[c];
       whichBarracksIsSmallest = c;
      }
     }

     //add troop and its time cost to the winning barracks, or count it as unbuildable
     if(whichBarracksIsSmallest == 100) { numTroopsYouCantBuild[a]++; }
     else {
      troopsAssignedToABarracks[whichBarracksIsSmallest] += TroopCost[a];
      totalTimeForEachBarracks[whichBarracksIsSmallest] += barracksBuildTimes[a];
     }

     //the number of troops to distribute has changed
     numTroopsToDistribute--;

     //reset the barracks which has the least building time
     smallestTime = 3000000;
     barracksIndex = 0;
     maxIndex = 4;
     if(numTroopsToDistribute == 0) { distributedAllTroops = true; }
    }

   }
  }

  // Takes only the first troop with unplaced units, scanning from 18 down. For example, 3 giants
  // and 2 barbarians unplaced give errorID 3 and a result of 3.
  int sum = 0;
  for(int i = 18; i > -1; i--) {
   if(numTroopsYouCantBuild[i] > 0 && sum == 0) { sum+= numTroopsYouCantBuild[i]; errorID = i; }
  }
  return sum;
 }

 public int checkForNoTroopsBeingBuilt() {
  int sum = 0;
  // Sums troop counts only; spells are not included.
  for (int i = 0; i < 19; i++) {
   sum += numTroopsToBuild[i];
  }
  return sum;
 }
	
/**
 * Greys each unlocked troop whose numTroopsAvailable is 0 and colours the rest. It reads the
 * values from the last earlyOptimizing or reset, so it has to run after them.
 */
public void convertToBW_WaitTilThreadFinishes(boolean[] bwOnFalse){
		
		Log.d("alsdjasl;dfj;asdlfk", "function has been called");
		
			// Locked troops are passed over, keeping the grey image from canBuildUpToThisTroop.
			if(allowedToEdit[0]){
				Log.d("Trial","numTroopsAvailable[0] = "+numTroopsAvailable[0]);
			if(numTroopsAvailable[0]==0){
				//change from color to b/w
						ImageView bw = (ImageView) findViewById(R.id.barbarian);
						bw.setImageResource(R.drawable.barbarbian_bw);
						//turn off the button
						bw.setClickable(false);
						bw.setFocusable(false);
						bw.setEnabled(false);
			}
			else{
				//change from b/w to color
				ImageView bw = (ImageView) findViewById(R.id.barbarian);
				bw.setImageResource(R.drawable.barbarian);
				//turn back on the button
				bw.setClickable(true);
				bw.setFocusable(true);
				bw.setEnabled(true);
			}
			}
			
			if(allowedToEdit[1]){
				Log.d("Trial","numTroopsAvailable[1] = "+numTroopsAvailable[1]);
			if(numTroopsAvailable[1]==0){
				//change from color to b/w
						ImageView bw = (ImageView) findViewById(R.id.archer);
						bw.setImageResource(R.drawable.archer_bw);
						//turn off the button
						bw.setClickable(false);
						bw.setFocusable(false);
						bw.setEnabled(false);
			}
			else{
				//change from b/w to color
				ImageView bw = (ImageView) findViewById(R.id.archer);
				bw.setImageResource(R.drawable.archer);
				//turn back on the button
				bw.setClickable(true);
				bw.setFocusable(true);
				bw.setEnabled(true);
			}
			}
			if(allowedToEdit[2]){
				Log.d("Trial","numTroopsAvailable[2] = "+numTroopsAvailable[2]);
			if(numTroopsAvailable[2]==0){
				//change from color to b/w
						ImageView bw = (ImageView) findViewById(R.id.goblin);
						bw.setImageResource(R.drawable.goblin_bw);
						//turn off the button
						bw.setClickable(false);
						bw.setFocusable(false);
						bw.setEnabled(false);
			}
			else{
				//change from b/w to color
				ImageView bw = (ImageView) findViewById(R.id.goblin);
				bw.setImageResource(R.drawable.goblin);
				//turn back on the button
				bw.setClickable(true);
				bw.setFocusable(true);
				bw.setEnabled(true);
			}
			}
			if(allowedToEdit[3]){
				Log.d("Trial","numTroopsAvailable[3] = "+numTroopsAvailable[3]);
			if(numTroopsAvailable[3]==0){
				//change from color to b/w
						ImageView bw = (ImageView) findViewById(R.id.giant);
						bw.setImageResource(R.drawable.giant_bw);
						//turn off the button
						bw.setClickable(false);
						bw.setFocusable(false);
						bw.setEnabled(false);
			}
			else{
				//change from b/w to color
				ImageView bw = (ImageView) findViewById(R.id.giant);
				bw.setImageResource(R.drawable.giant);
				//turn back on the button
				bw.setClickable(true);
				bw.setFocusable(true);
				bw.setEnabled(true);
			}
			}
			if(allowedToEdit[4]){
				Log.d("Trial","numTroopsAvailable[4] = "+numTroopsAvailable[4]);
			if(numTroopsAvailable[4]==0){
				//change from color to b/w
						ImageView bw = (ImageView) findViewById(R.id.wallbreaker);
						bw.setImageResource(R.drawable.wallbreake_bw);
						//turn off the button
						bw.setClickable(false);
						bw.setFocusable(false);
						bw.setEnabled(false);
			}
			else{
				//change from b/w to color
				ImageView bw = (ImageView) findViewById(R.id.wallbreaker);
				bw.setImageResource(R.drawable.wallbreakers);
				//turn back on the button
				bw.setClickable(true);
				bw.setFocusable(true);
				bw.setEnabled(true);
			}
			}
			if(allowedToEdit[5]){
				Log.d("Trial","numTroopsAvailable[5] = "+numTroopsAvailable[5]);
			if(numTroopsAvailable[5]==0){
				//change from color to b/w
						ImageView bw = (ImageView) findViewById(R.id.balloon);
						bw.setImageResource(R.drawable.balloon_bw);
						//turn off the button
						bw.setClickable(false);
						bw.setFocusable(false);
						bw.setEnabled(false);
			}
			else{
				//change from b/w to color
				ImageView bw = (ImageView) findViewById(R.id.balloon);
				bw.setImageResource(R.drawable.balloon);
				//turn back on the button
				bw.setClickable(true);
				bw.setFocusable(true);
				bw.setEnabled(true);
			}
			}
			if(allowedToEdit[6]){
				Log.d("Trial","numTroopsAvailable[6] = "+numTroopsAvailable[6]);
			if(numTroopsAvailable[6]==0){
				//change from color to b/w
						ImageView bw = (ImageView) findViewById(R.id.wizard);
						bw.setImageResource(R.drawable.wizard_bw);
						//turn off the button
						bw.setClickable(false);
						bw.setFocusable(false);
						bw.setEnabled(false);
			}
			else{
				//change from b/w to color
				ImageView bw = (ImageView) findViewById(R.id.wizard);
				bw.setImageResource(R.drawable.wizard);
				//turn back on the button
				bw.setClickable(true);
				bw.setFocusable(true);
				bw.setEnabled(true);
			}
			}
			if(allowedToEdit[7]){
				Log.d("Trial","numTroopsAvailable[7] = "+numTroopsAvailable[7]);
			if(numTroopsAvailable[7]==0){
				//change from color to b/w
						ImageView bw = (ImageView) findViewById(R.id.healer);
						bw.setImageResource(R.drawable.healer_bw);
						//turn off the button
						bw.setClickable(false);
						bw.setFocusable(false);
						bw.setEnabled(false);
			}
			else{
				//change from b/w to color
				ImageView bw = (ImageView) findViewById(R.id.healer);
				bw.setImageResource(R.drawable.healer);
				//turn back on the button
				bw.setClickable(true);
				bw.setFocusable(true);
				bw.setEnabled(true);
			}
			}
			if(allowedToEdit[8]){
				Log.d("Trial","numTroopsAvailable[8] = "+numTroopsAvailable[8]);
			if(numTroopsAvailable[8]==0){
				//change from color to b/w
						ImageView bw = (ImageView) findViewById(R.id.dragon);
						bw.setImageResource(R.drawable.dragon_bw);
						//turn off the button
						bw.setClickable(false);
						bw.setFocusable(false);
						bw.setEnabled(false);
			}
			else{
				//change from b/w to color
				ImageView bw = (ImageView) findViewById(R.id.dragon);
				bw.setImageResource(R.drawable.dragon);
				//turn back on the button
				bw.setClickable(true);
				bw.setFocusable(true);
				bw.setEnabled(true);
			}
			}
			if(allowedToEdit[9]){
				Log.d("Trial","numTroopsAvailable[9] = "+numTroopsAvailable[9]);
			if(numTroopsAvailable[9]==0){
				//change from color to b/w
						ImageView bw = (ImageView) findViewById(R.id.pekka);
						bw.setImageResource(R.drawable.pekka_bw);
						//turn off the button
						bw.setClickable(false);
						bw.setFocusable(false);
						bw.setEnabled(false);
			}
			else{
				//change from b/w to color
				ImageView bw = (ImageView) findViewById(R.id.pekka);
				bw.setImageResource(R.drawable.pekka);
				//turn back on the button
				bw.setClickable(true);
				bw.setFocusable(true);
				bw.setEnabled(true);
			}
			}
			if(allowedToEdit[10]){
				Log.d("Trial","numTroopsAvailable[10] = "+numTroopsAvailable[10]);
			if(numTroopsAvailable[10]==0){
				//change from color to b/w
						ImageView bw = (ImageView) findViewById(R.id.babyDragon);
						bw.setImageResource(R.drawable.baby_dragon_bw);
						//turn off the button
						bw.setClickable(false);
						bw.setFocusable(false);
						bw.setEnabled(false);
			}
			else{
				//change from b/w to color
				ImageView bw = (ImageView) findViewById(R.id.babyDragon);
				bw.setImageResource(R.drawable.baby_dragon);
				//turn back on the button
				bw.setClickable(true);
				bw.setFocusable(true);
				bw.setEnabled(true);
			}
			}
			if(allowedToEdit[11]){
				Log.d("Trial","numTroopsAvailable[11] = "+numTroopsAvailable[11]);
			if(numTroopsAvailable[11]==0){
				//change from color to b/w
						ImageView bw = (ImageView) findViewById(R.id.miner);
						bw.setImageResource(R.drawable.miner_bw);
						//turn off the button
						bw.setClickable(false);
						bw.setFocusable(false);
						bw.setEnabled(false);
			}
			else{
				//change from b/w to color
				ImageView bw = (ImageView) findViewById(R.id.miner);
				bw.setImageResource(R.drawable.miner);
				//turn back on the button
				bw.setClickable(true);
				bw.setFocusable(true);
				bw.setEnabled(true);
			}
			}
			// The same test applies to the dark troops; their bounds came from the dark barracks
			// only.
			if(allowedToEdit[12]){
				Log.d("Trial","numTroopsAvailable[12] = "+numTroopsAvailable[12]);
			if(numTroopsAvailable[12]==0){
				//change from color to b/w
						ImageView bw = (ImageView) findViewById(R.id.minion);
						bw.setImageResource(R.drawable.minion_bw);
						//turn off the button
						bw.setClickable(false);
						bw.setFocusable(false);
						bw.setEnabled(false);
			}
			else{
				//change from b/w to color
				ImageView bw = (ImageView) findViewById(R.id.minion);
				bw.setImageResource(R.drawable.minion);
				//turn back on the button
				bw.setClickable(true);
				bw.setFocusable(true);
				bw.setEnabled(true);
			}
			}
			if(allowedToEdit[13]){
				Log.d("Trial","numTroopsAvailable[13] = "+numTroopsAvailable[13]);
			if(numTroopsAvailable[13]==0){
				//change from color to b/w
						ImageView bw = (ImageView) findViewById(R.id.hogrider);
						bw.setImageResource(R.drawable.hogrider_bw);
						//turn off the button
						bw.setClickable(false);
						bw.setFocusable(false);
						bw.setEnabled(false);
			}
			else{
				//change from b/w to color
				ImageView bw = (ImageView) findViewById(R.id.hogrider);
				bw.setImageResource(R.drawable.hogrider);
				//turn back on the button
				bw.setClickable(true);
				bw.setFocusable(true);
				bw.setEnabled(true);
			}
			}
			if(allowedToEdit[14]){
				Log.d("Trial","numTroopsAvailable[14] = "+numTroopsAvailable[14]);
			if(numTroopsAvailable[14]==0){
				//change from color to b/w
						ImageView bw = (ImageView) findViewById(R.id.valkyrie);
						bw.setImageResource(R.drawable.valkyrie_bw);
						//turn off the button
						bw.setClickable(false);
						bw.setFocusable(false);
						bw.setEnabled(false);
			}
			else{
				//change from b/w to color
				ImageView bw = (ImageView) findViewById(R.id.valkyrie);
				bw.setImageResource(R.drawable.valkyrie);
				//turn back on the button
				bw.setClickable(true);
				bw.setFocusable(true);
				bw.setEnabled(true);
			}
			}
			if(allowedToEdit[15]){
				Log.d("Trial","numTroopsAvailable[15] = "+numTroopsAvailable[15]);
			if(numTroopsAvailable[15]==0){
				//change from color to b/w
						ImageView bw = (ImageView) findViewById(R.id.golem);
						bw.setImageResource(R.drawable.golem_bw);
						//turn off the button
						bw.setClickable(false);
						bw.setFocusable(false);
						bw.setEnabled(false);
			}
			else{
				//change from b/w to color
				ImageView bw = (ImageView) findViewById(R.id.golem);
				bw.setImageResource(R.drawable.golem);
				//turn back on the button
				bw.setClickable(true);
				bw.setFocusable(true);
				bw.setEnabled(true);
			}
			}
			if(allowedToEdit[16]){
				Log.d("Trial","numTroopsAvailable[16] = "+numTroopsAvailable[16]);
			if(numTroopsAvailable[16]==0){
				//change from color to b/w
						ImageView bw = (ImageView) findViewById(R.id.witch);
						bw.setImageResource(R.drawable.witch_bw);
						//turn off the button
						bw.setClickable(false);
						bw.setFocusable(false);
						bw.setEnabled(false);
			}
			else{
				//change from b/w to color
				ImageView bw = (ImageView) findViewById(R.id.witch);
				bw.setImageResource(R.drawable.witch);
				//turn back on the button
				bw.setClickable(true);
				bw.setFocusable(true);
				bw.setEnabled(true);
			}
			}
			if(allowedToEdit[17]){
				Log.d("Trial","numTroopsAvailable[17] = "+numTroopsAvailable[17]);
			if(numTroopsAvailable[17]==0){
				//change from color to b/w
						ImageView bw = (ImageView) findViewById(R.id.lavahound);
						bw.setImageResource(R.drawable.lavahound_bw);
						//turn off the button
						bw.setClickable(false);
						bw.setFocusable(false);
						bw.setEnabled(false);
			}
			else{
				//change from b/w to color
				ImageView bw = (ImageView) findViewById(R.id.lavahound);
				bw.setImageResource(R.drawable.lavahound);
				//turn back on the button
				bw.setClickable(true);
				bw.setFocusable(true);
				bw.setEnabled(true);
			}
			}
			if(allowedToEdit[18]){
				Log.d("Trial","numTroopsAvailable[18] = "+numTroopsAvailable[18]);
			if(numTroopsAvailable[18]==0){
				//change from color to b/w
						ImageView bw = (ImageView) findViewById(R.id.bowler);
						bw.setImageResource(R.drawable.bowler_bw);
						//turn off the button
						bw.setClickable(false);
						bw.setFocusable(false);
						bw.setEnabled(false);
			}
			else{
				//change from b/w to color
				ImageView bw = (ImageView) findViewById(R.id.bowler);
				bw.setImageResource(R.drawable.bowler);
				//turn back on the button
				bw.setClickable(true);
				bw.setFocusable(true);
				bw.setEnabled(true);
			}
			}
			
	}

/**
 * Writes one slot's main file as 182 space-separated tokens, in the order loadData(int) reads
 * them. Troop arrays are written for indexes 0-9 and 12-16 only, because each loop stops before 17
 * and skips 10 and 11. Troops 10, 11, 17 and 18, the clone spell and the dark spells go to the
 * slot's side files.
 */
public void saveData(int whichSlot) throws IOException{
		Context context = getApplicationContext();
		String FILENAME = "troopData"+Integer.toString(whichSlot)+".txt";
		String saveData = "";
		
		//this will add all my list of values into a string seperated by a space
				//which correspond to a numbers value. So by reseperating with a space 
				//I will know where I can seperate the string into the values I want
		
		int i;
		//15 values from numTroopsToBuild, indexes 0-16 skipping index 10 and 11
		for(i=0;i<17;i++){
			// Each of these loops writes exactly 15 values, which loadData(int) relies on for its
			// fixed offsets.
			if(i==10||i==11){}else{saveData+=numTroopsToBuild[i]+" ";}
		}
		//15 values from allowedToEdit, indexes 0-16 skipping index 10 and 11
		for(i=0;i<17;i++){
			// Booleans are written as true or false, which Boolean.parseBoolean reads back.
			if(i==10||i==11){}else{saveData+=allowedToEdit[i]+" ";}
		}
		//1 value in PopUpID
		saveData+=PopUpID+" ";
		//4 values in barracksCapacity
		for(i=0;i<4;i++){saveData+=barracksCapacity[i]+" ";}
		//4 values in troopsInEachBarracks
		for(i=0;i<4;i++){saveData+=troopsInEachBarracks[i]+" ";}
		//6 values in barracksLVL
		for(i=0;i<6;i++){saveData+=barracksLVL[i]+" ";}
		//4 values in armyCampLVL
		for(i=0;i<4;i++){saveData+=armyCampLVL[i]+" ";}
		//15 values from TroopLVL, indexes 0-16 skipping index 10 and 11
		for(i=0;i<17;i++){
			// TroopLVL uses the same 15-index skip, and loadData(int) maps it back the same way.
			if(i==10||i==11){}else{saveData+=TroopLVL[i]+" ";}
		}
		//there is only one value for this
		saveData+=maxBarracksCapacity+" ";
		//there is only one value for this
		saveData+=maxDarkBarracksCapacity+" ";
		//there is only one value for this
		saveData+=barracksCapacityRemaining+" ";
		//there is only one value for this
		saveData+=darkBarracksCapacityRemaining+" ";
		//there is only one value for this
		saveData+=maxTroopsRemaining+" ";
		//there is only one value for this
		saveData+=troopsRemaining+" ";
		//there is only one value for this
		saveData+=darkBarracksTroopsRemaining+" ";
		//there is only one value for this
		saveData+=completedSetUp+" ";
		//numSlotsEachTroopCanOccupy 15 values skipping index 10 and 11
		for(i=0;i<17;i++){
			// Pools are saved as they stand, borrowing included, together with the max pools and
			// the borrow record.
			if(i==10||i==11){}else{saveData+=numSlotsEachTroopCanOccupy[i]+" ";}
		}
		//maxNumSlotsEachTroopCanOccupy 15 values skipping index 10 and 11
		for(i=0;i<17;i++){
			if(i==10||i==11){}else{
				saveData+=maxNumSlotsEachTroopCanOccupy[i]+" ";
			}
		}
		//adjustedTroopSlots 15 values skipping index 10 and 11
		for(i=0;i<17;i++){
			if(i==10||i==11){}else{saveData+=adjustedTroopSlots[i]+" ";}
		}
		//totalElixerCost 1 value
		saveData+=totalElixerCost+" ";
		//totalDarkElixerCost 1 value
		saveData+=totalDarkElixerCost+" ";
		//x
		saveData+=x+" ";
		//y
		saveData+=y+" ";
		//numTroopsYouCantBuild 15 values skipping index 10 and 11
		for(i=0;i<17;i++){
			if(i==10||i==11){}else{saveData+=numTroopsYouCantBuild[i]+" ";}
		}
		//errorID
		saveData+=errorID+" ";
		//isTheProgressBarOn
		saveData+=isTheProgressBarOn+" ";
		//isThereAnError
		saveData+=isThereAnError+" ";
		//convertToBWCheck 15 values skipping index 10 and 11
		for(i=0;i<17;i++){
			if(i==10||i==11){}else{saveData+=convertToBWCheck[i]+" ";}
		}
		//numTroopsAvailable 15 values skipping index 10 and 11
		for(i=0;i<17;i++){
			// The picker bounds are saved too, so a loaded plan's greying matches without
			// recomputing.
			if(i==10||i==11){}else{saveData+=numTroopsAvailable[i]+" ";}
		}
		//spellfactoryLVL
		saveData+=spellfactoryLVL+" ";
		//spellsLVL 5 values
		for(i=0;i<5;i++){saveData+=spellsLVL[i]+" ";}
		//numSpellsToBuild 5 values
		for(i=0;i<5;i++){saveData+=numSpellsToBuild[i]+" ";}
		//spellsRemaining
		saveData+=spellsRemaining+" ";
		//maxSpellsRemaining
		saveData+=maxSpellsRemaining+" ";
		
		
		// Declared without a value; the open below either succeeds or throws.
		FileOutputStream fos;
		// MODE_PRIVATE replaces any earlier file of this name in the app's private storage, so
		// each save overwrites the whole slot rather than appending to it. A file that can't be
		// opened, written or closed throws IOException to the caller.
		fos = context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
		
		try {
			// The stream is closed even when the write fails, and the IOException then reaches the
			// caller.
			fos.write(saveData.getBytes());
		} finally {
			fos.close();
		}
		
	}
	
	/**
	 * Reads one slot's main file back into the fields at fixed token offsets. Totals and maxima
	 * are loaded as saved, not recomputed from the levels.
	 */
	@SuppressWarnings("null")
	public void loadData(int whichOne) throws IOException
	{
		/*
		 * The whole save slot is one long space separated string in a file.
		 * We split that string and reload each value into its var, every
		 * group of values starting at a fixed slot.
		 */
		Context context = getApplicationContext();
		
		StringBuilder sb = new StringBuilder();
	    try {
	        // Slot N reads troopDataN.txt, the file saveData(N) writes.
	        InputStream is = context.openFileInput("troopData"+Integer.toString(whichOne)+".txt");
	        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8")); 
	        String line = null;
	        while ((line = reader.readLine()) != null) {
	            sb.append(line).append("\n");
	        }
        is.close();
	    } catch (OutOfMemoryError om) {
	    	om.printStackTrace(); } 
	    catch (Exception ex) {
	        // An unreadable file becomes an IOException, which the load dialog handles by
	        // resetting the plan.
	        throw new IOException("troopData" + whichOne + ".txt could not be read", ex);
	    }
		String result = sb.toString();
		// Offset of the group being read; each group below sets it to its first token.
		int adjustSlot = 0;
		// A slot left empty by a failed save holds nothing to load.
		if (result.trim().isEmpty()) {
			throw new IOException("troopData" + whichOne + ".txt is empty");
		}
		
		// The slot holds 182 tokens, 0 to 181. Each adjustSlot is the previous offset plus that
		// group's count, e.g. 49+15=64. A new field must go after 181, or every later offset
		// moves. A shorter file throws ArrayIndexOutOfBoundsException.
		String[] separatedData = result.split(" ");

		/*
		 * 15 troops...args
		 */
		for (int i = 0; i<15; i++)
		{
			if(i>=10){
				// From i = 10 the index is i + 2, so token 10 fills numTroopsToBuild[12] and
				// indexes 10 and 11 keep the values their side file just loaded.
				numTroopsToBuild[i+2] = Integer.parseInt(separatedData[i+adjustSlot]); }
			else{
				numTroopsToBuild[i] = Integer.parseInt(separatedData[i+adjustSlot]);}
		}
		/*
		 * 15 allowedToEdit...args
		 */
		adjustSlot = 15;
		for (int i = 0; i<15; i++){
			if(i>=10){
				// Boolean.parseBoolean gives true only for "true", in any letter case; any other
				// token reads as false.
				allowedToEdit[i+2] = Boolean.parseBoolean(separatedData[i+adjustSlot]); }
			else{
				allowedToEdit[i] = Boolean.parseBoolean(separatedData[i+adjustSlot]); }
		}
		/*
		 * 1 PopUpID arg
		 */
		adjustSlot = 30;
		// The ID of the image tapped when the slot was saved.
		PopUpID = Integer.parseInt(separatedData[adjustSlot]);
		/*
		 * 4 barracksCapacity args(globals)
		 */ 
		adjustSlot = 31;
		for (int i = 0; i<4; i++){
			barracksCapacity[i] = Integer.parseInt(separatedData[i+adjustSlot]);
		}
		/*
		 * 4 troopsInEachBarracks args
		 */
		adjustSlot = 35;
		for (int i = 0; i<4; i++){
			troopsInEachBarracks[i] = Integer.parseInt(separatedData[i+adjustSlot]);
		}
		/*
		 * 6 barracksLVL args
		 */
		adjustSlot = 39;
		for (int i = 0; i<6; i++){
			// Barracks levels are restored, but the slot pools come from the saved arrays below,
			// not from loadNumSlotsEachTroopCanOccupy.
			barracksLVL[i] = Integer.parseInt(separatedData[i+adjustSlot]);
		}
		/*
		 * 4 armyCampLVL args
		 */
		adjustSlot = 45;
		for (int i = 0; i<4; i++){
			armyCampLVL[i] = Integer.parseInt(separatedData[i+adjustSlot]);
		}
		/*
		 * 15 TroopLVL args
		 */
		adjustSlot = 49;
		// TroopLVL takes the same skip as the other 15-value groups: indexes 0-9 and 12-16.
		for (int i = 0; i<15; i++){
			TroopLVL[i < 10 ? i : i + 2] = Integer.parseInt(separatedData[i+adjustSlot]);
		}
		/*
		 * 1 maxBarracksCapacity arg
		 */
		adjustSlot = 64;
		// The capacity totals are taken as saved, which keeps them in step with the saved
		// remaining values.
		maxBarracksCapacity = Integer.parseInt(separatedData[adjustSlot]);
		/*
		 * 1 maxDarkBarracksCapacity arg
		 */
		adjustSlot = 65;
		maxDarkBarracksCapacity = Integer.parseInt(separatedData[adjustSlot]);
		/*
		 * 1 barracksCapacityRemaining arg
		 */
		adjustSlot = 66;
		barracksCapacityRemaining = Integer.parseInt(separatedData[adjustSlot]);
		/*
		 * 1 darkBarracksCapacityRemaining arg
		 */
		adjustSlot = 67;
		darkBarracksCapacityRemaining = Integer.parseInt(separatedData[adjustSlot]);
		/*
		 * 1 maxTroopsRemaining arg
		 */
		adjustSlot = 68;
		maxTroopsRemaining = Integer.parseInt(separatedData[adjustSlot]);
		/*
		 * 1 troopsRemaining arg
		 */
		adjustSlot = 69;
		troopsRemaining = Integer.parseInt(separatedData[adjustSlot]);
		/*
		 * 1 darkBarracksTroopsRemaining arg
		 */
		adjustSlot = 70;
		darkBarracksTroopsRemaining = Integer.parseInt(separatedData[adjustSlot]);
		/*
		 * 1 completedSetUp arg
		 */
		adjustSlot = 71;
		completedSetUp = Integer.parseInt(separatedData[adjustSlot]);
		/*
		 * 15 numSlotsEachTroopCanOccupy args
		 */
		adjustSlot = 72;
		// Pool groups use the same 10-and-11 skip as the other 15-value groups.
		for (int i = 0; i<15; i++){
			if(i>=10){
				numSlotsEachTroopCanOccupy[i+2] = Integer.parseInt(separatedData[i+adjustSlot]);}
			else{
				numSlotsEachTroopCanOccupy[i] = Integer.parseInt(separatedData[i+adjustSlot]);	
			}
		}
		/*
		 * 15 maxNumSlotsEachTroopCanOccupy args
		 */
		adjustSlot = 87;
		for (int i = 0; i<15; i++){
			if(i>=10){
				maxNumSlotsEachTroopCanOccupy[i+2] = Integer.parseInt(separatedData[i+adjustSlot]); }
			else{
				maxNumSlotsEachTroopCanOccupy[i] = Integer.parseInt(separatedData[i+adjustSlot]); }
		}
		/*
		 * 15 adjustedTroopSlots args
		 */
		adjustSlot = 102;
		for (int i = 0; i<15; i++){
			if(i>=10){
				adjustedTroopSlots[i+2] = Integer.parseInt(separatedData[i+adjustSlot]); }
			else{
				adjustedTroopSlots[i] = Integer.parseInt(separatedData[i+adjustSlot]); }
		}
		/*
		 * 1 totalElixerCost arg
		 */
		adjustSlot = 117;
		totalElixerCost = Integer.parseInt(separatedData[adjustSlot]);
		/*
		 * 1 totalDarkElixerCost arg
		 */
		adjustSlot = 118;
		totalDarkElixerCost = Integer.parseInt(separatedData[adjustSlot]);
		/*
		 * 1 x comp arg
		 */
		adjustSlot = 119;
		// x and y were written as float text, so Float.parseFloat reads them back.
		x = Float.parseFloat(separatedData[adjustSlot]);
		/*
		 * 1 y comp args
		 */
		adjustSlot = 120;
		y = Float.parseFloat(separatedData[adjustSlot]);
		/*
		 * 15 numTroopsYouCantBuild args
		 */
		adjustSlot = 121;
		for (int i = 0; i<15; i++){
			if(i>=10){numTroopsYouCantBuild[i+2] = Integer.parseInt(separatedData[i+adjustSlot]); }
			else{ numTroopsYouCantBuild[i] = Integer.parseInt(separatedData[i+adjustSlot]); }
		}
		/*
		 * 1 errorID arg
		 */
		adjustSlot = 136;
		// errorID is restored as it was when the slot was saved.
		errorID = Integer.parseInt(separatedData[adjustSlot]);
		/*
		 * 1 isTheProgressBarOn arg
		 */
		adjustSlot = 137;
		isTheProgressBarOn = Boolean.parseBoolean(separatedData[adjustSlot]);
		/*
		 * 1 isThereAnError arg
		 */
		adjustSlot = 138;
		isThereAnError = Boolean.parseBoolean(separatedData[adjustSlot]);
		/*
		 * 15 convertToBWCheck args
		 */
		adjustSlot = 139;
		for (int i = 0; i<15; i++){
			if(i>=10){
				convertToBWCheck[i+2] = Boolean.parseBoolean(separatedData[i+adjustSlot]);	}
			else{ convertToBWCheck[i] = Boolean.parseBoolean(separatedData[i+adjustSlot]); }
		}
		/*
		 * 15 numTroopsAvailable args
		 */
		adjustSlot = 154;
		for (int i = 0; i<15; i++){
			if(i>=10){
				numTroopsAvailable[i+2] = Integer.parseInt(separatedData[i+adjustSlot]); }
			else{ numTroopsAvailable[i] = Integer.parseInt(separatedData[i+adjustSlot]); }
		}
		/*
		 * 1 spellfactoryLVL arg
		 */
		adjustSlot = 169;
		// Spell factory level as saved; spell space is read below, not recomputed from it.
		spellfactoryLVL = Integer.parseInt(separatedData[adjustSlot]);
		/*
		 * 5 spellsLVL args
		 */
		adjustSlot = 170;
		for(int i = 0; i<5; i++){
			spellsLVL[i] = Integer.parseInt(separatedData[i+adjustSlot]);
		}
		/*
		 * 5 numSpellsToBuild args
		 */
		adjustSlot = 175;
		for(int i = 0; i<5; i++){
			// Only spells 0-4 are stored here. Clone and the dark spells come from the side files.
			numSpellsToBuild[i] = Integer.parseInt(separatedData[i+adjustSlot]);
		}
		/*
		 * 1 spellsRemaining arg
		 */
		adjustSlot = 180;
		spellsRemaining = Integer.parseInt(separatedData[adjustSlot]);
		/*
		 * 1 maxSpellsRemaining arg
		 */
		adjustSlot = 181;
		// The file ends with a space, so the newline the reader appends becomes a separate token
		// after 181, and this token parses cleanly.
		maxSpellsRemaining = Integer.parseInt(separatedData[adjustSlot]);
		
	}
	
	/**
	 * Writes the five names, each followed by a comma, for example
	 * "raid,farm,empty2,empty3,empty4,". Errors are printed, not thrown.
	 */
	public void setFileNames() throws IOException{
		Context context = getApplicationContext();
		String FILENAME = "fileNames.txt";
		String saveData = "";
		for (int i=0; i<5; i++)
		{
			// The comma after each name, the last one included, is what getFileNames splits on.
			saveData += filenames[i] + ",";
		}
	      FileOutputStream fos;
		try {
			fos = context.openFileOutput( FILENAME, Context.MODE_PRIVATE);
			try {
				fos.write(saveData.getBytes());
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills filenames from fileNames.txt. A missing or unreadable file leaves the text empty,
	 * which gives the defaults "empty0" to "empty4".
	 */
	public void getFileNames() throws IOException
	{
		Context context = getApplicationContext();
		StringBuilder sb = new StringBuilder();
	    try {
	        InputStream is = context.openFileInput("fileNames.txt");
	        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8")); 
	        String line = null;
	        while ((line = reader.readLine()) != null) {
	            sb.append(line).append("\n");
	        }
        is.close();
	    } catch (OutOfMemoryError om) {
	    	om.printStackTrace(); } 
	    catch (Exception ex) {
	        ex.printStackTrace();
	    }
		// The text holds the name line plus one appended newline.
		String result = sb.toString();
		
		// The trailing comma puts the appended newline in a sixth element, which is not read. The
		// file must hold at least five names.
		String[] separatedData = result.split(",");
		// Empty text means no names were read, so every slot gets its default name.
		if (result.length()<1){
			for (int i=0; i<5; i++)
			{
				filenames[i] = "empty"+Integer.toString(i);
			}
			return;
		}
		for (int i=0; i<5; i++)
		{
			// Names are taken in slot order, so name i belongs to troopDatai.txt.
			filenames[i] = separatedData[i];
		}
		
	}
	
	/**
	 * Reads troop 17's level from its own setup file. Without the file, it writes one with the
	 * current level and then sets the level to 1.
	 */
	public void loadLavaHounds() {
		if (!fileExistance("saveLavaHounds.txt") ){
			// The file is created first, so the next start finds it.
			try {
				saveLavaHounds();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The level defaults to 1, so troop 17 gets slots and a valid cost index.
			TroopLVL[17] = 1;
		}
		else {
		Context context = getApplicationContext();
		StringBuilder sb = new StringBuilder();
	    try {
	        InputStream is = context.openFileInput("saveLavaHounds.txt");
	        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8")); 
	        String line = null;
	        while ((line = reader.readLine()) != null) {
	            sb.append(line).append("\n");
	        }
        is.close();
	    } catch (OutOfMemoryError om) {
	    	om.printStackTrace(); } 
	    catch (Exception ex) {
	        ex.printStackTrace();
	    }
		String result = sb.toString();
		String[] separatedData = result.split(" ");
		// The first token is the level; the trailing space and the appended newline make up the
		// remaining tokens.
		TroopLVL[17] = Integer.parseInt(separatedData[0]);
		TextView lavahoundCountView = (TextView)
				findViewById(R.id.lavahound_count);
		// setWhichTroopsAreAvailable, run later in onCreate, replaces this label with the queued
		// count.
		lavahoundCountView.setText("Currently: "+
				Integer.toString(TroopLVL[17]));
	}
	}
	
	public void saveLavaHounds() throws IOException
	{
		Context context = getApplicationContext();
		String FILENAME = "saveLavaHounds.txt";
		String saveData = "";
		// A single token: the level of troop 17.
		saveData += Integer.toString(TroopLVL[17])+ " ";
	    Log.d("Save Check", saveData);
		FileOutputStream fos;
		try {
			fos = context.openFileOutput( FILENAME, Context.MODE_PRIVATE);
			try {
				fos.write(saveData.getBytes());
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void loadBowlers() {
		if (!fileExistance("saveBowlers.txt") ){
			try {
				saveBowlers();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Bowlers follow the same pattern as lava hounds, for troop 18.
			TroopLVL[18] = 1;
		}
		else {
		Context context = getApplicationContext();
		StringBuilder sb = new StringBuilder();
	    try {
	        InputStream is = context.openFileInput("saveBowlers.txt");
	        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8")); 
	        String line = null;
	        while ((line = reader.readLine()) != null) {
	            sb.append(line).append("\n");
	        }
        is.close();
	    } catch (OutOfMemoryError om) {
	    	om.printStackTrace(); } 
	    catch (Exception ex) {
	        ex.printStackTrace();
	    }
		String result = sb.toString();
		String[] separatedData = result.split(" ");
		// The first token is the bowler level.
		TroopLVL[18] = Integer.parseInt(separatedData[0]);
		TextView bowlerCountView = (TextView)
				findViewById(R.id.bowler_count);
		// As with lava hounds, onCreate later rewrites this label with the queued count.
		bowlerCountView.setText("Currently: "+
				Integer.toString(TroopLVL[18]));
	}
	}
	public void saveBowlers() throws IOException
	{
		Context context = getApplicationContext();
		String FILENAME = "saveBowlers.txt";
		String saveData = "";
		// A single token: the level of troop 18.
		saveData += Integer.toString(TroopLVL[18])+ " ";
	    Log.d("Save Check", saveData);
		FileOutputStream fos;
		try {
			fos = context.openFileOutput( FILENAME, Context.MODE_PRIVATE);
			try {
				fos.write(saveData.getBytes());
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the levels of troops 10 and 11, the clone spell and the skeleton spell from one setup
	 * file. Without the file, it writes one with the current values and then sets all four levels
	 * to 1.
	 */
	public void loadMay2016Update() {
		if (!fileExistance("saveMay2016Update.txt") ){
			try {
				saveMay2016Update();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// These defaults make the baby dragon, miner, clone and skeleton cost lookups start at
			// the first table entry.
			TroopLVL[10] = 1;
			TroopLVL[11] = 1;
			deSpellsLVL[3] = 1;
			spellsLVL[5] = 1;
		}
		else {
		Context context = getApplicationContext();
		StringBuilder sb = new StringBuilder();
	    try {
	        InputStream is = context.openFileInput("saveMay2016Update.txt");
	        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8")); 
	        String line = null;
	        while ((line = reader.readLine()) != null) {
	            sb.append(line).append("\n");
	        }
        is.close();
	    } catch (OutOfMemoryError om) {
	    	om.printStackTrace(); } 
	    catch (Exception ex) {
	        ex.printStackTrace();
	    }
		String result = sb.toString();
		String[] separatedData = result.split(" ");
		// same order as saveMay2016Update writes them
		TroopLVL[10] = Integer.parseInt(separatedData[0]);
		TroopLVL[11] = Integer.parseInt(separatedData[1]);
		spellsLVL[5] = Integer.parseInt(separatedData[2]);
		deSpellsLVL[3] = Integer.parseInt(separatedData[3]);
		//baby, miner, cloning, skeleton
		TextView babyDragonCountView = (TextView)
				findViewById(R.id.babyDragonCount);
		// The labels show queued counts, which are 0 at this point in onCreate.
		babyDragonCountView.setText("Currently: "+
				Integer.toString(numTroopsToBuild[10]));
		TextView minerCountView = (TextView)
				findViewById(R.id.minerCount);
		minerCountView.setText("Currently: "+
				Integer.toString(numTroopsToBuild[11]));
		TextView cloneCountView = (TextView)
				findViewById(R.id.spell_clone_count);
		cloneCountView.setText("Currently: "+
				Integer.toString(numSpellsToBuild[5]));
		TextView skeletonCountView = (TextView)
				findViewById(R.id.spell_skeleton_count);
		skeletonCountView.setText("Currently: "+
				Integer.toString(numSpellsToBuild[9]));
		}
	}
	
	public void saveMay2016Update() throws IOException
	{
		Context context = getApplicationContext();
		String FILENAME = "saveMay2016Update.txt";
		String saveData = "";
		// Four tokens in the order loadMay2016Update reads them: baby dragon level, miner level,
		// clone level, skeleton level.
		saveData += Integer.toString(TroopLVL[10])+ " ";
		saveData += Integer.toString(TroopLVL[11])+ " ";
		saveData += Integer.toString(spellsLVL[5])+ " ";
		saveData += Integer.toString(deSpellsLVL[3])+ " ";
		
		Log.d("Save Check", saveData);
		FileOutputStream fos;
		try {
			fos = context.openFileOutput( FILENAME, Context.MODE_PRIVATE);
			try {
				fos.write(saveData.getBytes());
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void saveBowlers_MultipleFiles(int whichSlot) throws IOException
	{
		Context context = getApplicationContext();
		String FILENAME = "bowlers"+Integer.toString(whichSlot)+".txt";
		// Nine tokens in a fixed order, which loadBowlers_MultipleFiles reads back by position.
		String saveData = "";
				
		/*
		 * Troops arguments
		 * Bowler is number 18
		 * and we will save any bowler data to bowlers#.txt where # is 
		 * one of the possible save slots.
		 */
		saveData +=  Integer.toString(numTroopsToBuild[18])+ " ";
		saveData += Boolean.toString(allowedToEdit[18])+ " ";
		saveData += Integer.toString(TroopLVL[18])+ " ";
		saveData += Integer.toString(numSlotsEachTroopCanOccupy[18])+ " ";
		saveData += Integer.toString(maxNumSlotsEachTroopCanOccupy[18])+ " ";
		saveData += Integer.toString(adjustedTroopSlots[18])+ " ";
		saveData += Integer.toString(numTroopsYouCantBuild[18])+ " ";
		saveData += Boolean.toString(convertToBWCheck[18])+ " ";
		saveData += Integer.toString(numTroopsAvailable[18])+ " ";
		/*
		 * Writing out the string we have.
		 */
		FileOutputStream fos;
		try {
			fos = context.openFileOutput( FILENAME, Context.MODE_PRIVATE);
			try {
				fos.write(saveData.getBytes());
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the nine slot fields of troop 18. A missing file is first written from the current
	 * fields; the read below runs either way.
	 */
	public void loadBowlers_MultipleFiles(int whichSlot) {
		if (!fileExistance("bowlers"+Integer.toString(whichSlot)+".txt") ){
			try {
				saveBowlers_MultipleFiles(whichSlot);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// This level is replaced by the read below, which takes the values just written.
			TroopLVL[18] = 1;
		}
		Context context = getApplicationContext();
		StringBuilder sb = new StringBuilder();
	    try {
	        InputStream is = context.openFileInput("bowlers"+Integer.toString(whichSlot)+".txt");
	        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8")); 
	        String line = null;
	        while ((line = reader.readLine()) != null) {
	            sb.append(line).append("\n");
	        }
        is.close();
	    } catch (OutOfMemoryError om) {
	    	om.printStackTrace(); } 
	    catch (Exception ex) {
	        ex.printStackTrace();
	    }
		String result = sb.toString();
		// Token positions follow saveBowlers_MultipleFiles: 0 count, 1 editable, 2 level, 3 pool,
		// 4 max pool, 5 borrowed slots, 6 unplaced, 7 grey flag, 8 available.
		String[] separatedData = result.split(" ");
		
		/*
		 * Troop data for the bowlers
		 */
		numTroopsToBuild[18] = Integer.parseInt(separatedData[0]);
		allowedToEdit[18] = Boolean.parseBoolean(separatedData[1]);
		TroopLVL[18] = Integer.parseInt(separatedData[2]);
		numSlotsEachTroopCanOccupy[18] = Integer.parseInt(separatedData[3]);
		maxNumSlotsEachTroopCanOccupy[18] = Integer.parseInt(separatedData[4]);
		adjustedTroopSlots[18] = Integer.parseInt(separatedData[5]);
		numTroopsYouCantBuild[18] = Integer.parseInt(separatedData[6]);
		convertToBWCheck[18] = Boolean.parseBoolean(separatedData[7]);
		numTroopsAvailable[18] = Integer.parseInt(separatedData[8]);
		
		
	}


    /**
     * Writes 22 tokens: nine for troop 10 and nine for troop 11, each in the per-troop order of
     * the bowler file, then the clone level and count, then the skeleton level and count.
     */
    public void saveMay2016Update_MultipleFiles(int whichSlot) throws IOException {
        Context context = getApplicationContext();

        // Slot N uses May2016UpdateN.txt.
        String FILENAME = "May2016Update" +Integer.toString(whichSlot)+".txt";

        String saveData = "";

        // Troop 10 takes tokens 0-8.
        saveData += numTroopsToBuild[10] + " ";
        saveData += allowedToEdit[10] + " ";
        saveData += TroopLVL[10] + " ";
        saveData += numSlotsEachTroopCanOccupy[10] + " ";
        saveData += maxNumSlotsEachTroopCanOccupy[10] + " ";
        saveData += adjustedTroopSlots[10] + " ";
        saveData += numTroopsYouCantBuild[10] + " ";
        saveData += convertToBWCheck[10] + " ";
        saveData += numTroopsAvailable[10] + " ";

        saveData += numTroopsToBuild[11] + " ";
        saveData += allowedToEdit[11] + " ";
        saveData += TroopLVL[11] + " ";
        saveData += numSlotsEachTroopCanOccupy[11] + " ";
        saveData += maxNumSlotsEachTroopCanOccupy[11] + " ";
        saveData += adjustedTroopSlots[11] + " ";
        saveData += numTroopsYouCantBuild[11] + " ";
        saveData += convertToBWCheck[11] + " ";
        saveData += numTroopsAvailable[11] + " ";


        // The clone spell is elixir spell index 5, in tokens 18 and 19.
        saveData += spellsLVL[5] + " ";
        saveData += numSpellsToBuild[5] + " ";


        // The skeleton spell is index 9 of numSpellsToBuild, in tokens 20 and 21.
        saveData += deSpellsLVL[3] + " ";
        saveData += numSpellsToBuild[9] + " ";


        try {
            FileOutputStream fos = context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
            try {
                fos.write(saveData.getBytes());
                fos.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();

        }

    }

    /**
     * Reads the 22 tokens back. Positions 0-8 belong to troop 10, 9-17 to troop 11, 18-19 to the
     * clone spell and 20-21 to the skeleton spell. For a missing file it writes one from the
     * current fields and sets defaults; the read below runs in both cases.
     */
    public void loadMay2016Update_MultipleFiles(int whichSlot) {
        String FILENAME = "May2016Update" +Integer.toString(whichSlot)+".txt";
        if (!fileExistance(FILENAME)) {
            try {
                saveMay2016Update_MultipleFiles(whichSlot);
            } catch (IOException e) {
                e.printStackTrace();
            }
            //set default values
            numTroopsToBuild[10] = 1;
            allowedToEdit[10] = true;
            TroopLVL[10] = 1;
            numSlotsEachTroopCanOccupy[10] = 1;
            maxNumSlotsEachTroopCanOccupy[10] = 1;
            adjustedTroopSlots[10] = 1;
            numTroopsYouCantBuild[10] = 1;
            convertToBWCheck[10] = false;
            numTroopsAvailable[10] = 1;

            numTroopsToBuild[11] = 1;
            allowedToEdit[11] = true;
            TroopLVL[11] = 1;
            numSlotsEachTroopCanOccupy[11] = 1;
            maxNumSlotsEachTroopCanOccupy[11] = 1;
            adjustedTroopSlots[11] = 1;
            numTroopsYouCantBuild[11] = 1;
            convertToBWCheck[11] = false;
            numTroopsAvailable[11] = 1;

            spellsLVL[5] = 1;
            numSpellsToBuild[5] = 1;
            deSpellsLVL[3] = 1;
            numSpellsToBuild[9] = 1;


        }

        // The read runs whether or not the file was just created.
        Context context = getApplicationContext();
        StringBuilder sb = new StringBuilder();


        try {
            InputStream is = context.openFileInput(FILENAME);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(is, "UTF-8"));
            String line = null;

            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            is.close();
        }
            catch (OutOfMemoryError om)
            {
                om.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        // Split on single spaces; the 22 value tokens come before the trailing space and newline.
        String separatedData[] = sb.toString().split(" ");

        numTroopsToBuild[10] = Integer.parseInt(separatedData[0]);
        allowedToEdit[10] = Boolean.parseBoolean(separatedData[1]);
        TroopLVL[10] = Integer.parseInt(separatedData[2]);
        numSlotsEachTroopCanOccupy[10] = Integer.parseInt(separatedData[3]);
        maxNumSlotsEachTroopCanOccupy[10] = Integer.parseInt(separatedData[4]);
        adjustedTroopSlots[10] = Integer.parseInt(separatedData[5]);
        numTroopsYouCantBuild[10] = Integer.parseInt(separatedData[6]);
        convertToBWCheck[10] = Boolean.parseBoolean(separatedData[7]);
        numTroopsAvailable[10] = Integer.parseInt(separatedData[8]);

        numTroopsToBuild[11] = Integer.parseInt(separatedData[9]);
        allowedToEdit[11] = Boolean.parseBoolean(separatedData[10]);
        TroopLVL[11] = Integer.parseInt(separatedData[11]);
        numSlotsEachTroopCanOccupy[11] = Integer.parseInt(separatedData[12]);
        maxNumSlotsEachTroopCanOccupy[11] = Integer.parseInt(separatedData[13]);
        adjustedTroopSlots[11] = Integer.parseInt(separatedData[14]);
        numTroopsYouCantBuild[11] = Integer.parseInt(separatedData[15]);
        convertToBWCheck[11] = Boolean.parseBoolean(separatedData[16]);
        numTroopsAvailable[11] = Integer.parseInt(separatedData[17]);

        // Clone level and queued count.
        spellsLVL[5] = Integer.parseInt(separatedData[18]);
        numSpellsToBuild[5] = Integer.parseInt(separatedData[19]);

        deSpellsLVL[3] = Integer.parseInt(separatedData[20]);
        numSpellsToBuild[9] = Integer.parseInt(separatedData[21]);

    }

    /**
     * Writes the nine troop fields for index 17 (the lava hound) only, in the same per-troop order
     * as the May2016Update file.
     */
    public void saveLavaHounds_MultipleFiles(int whichSlot) throws IOException {
        // Slot N uses lavaHoundsN.txt.
        Context context = getApplicationContext();

        String FILENAME = "lavaHounds" +Integer.toString(whichSlot)+".txt";

        String saveData = "";

        // Token 0 is the queued count and token 8 the picker bound, as in the other per-troop
        // files.
        saveData += numTroopsToBuild[17] + " ";
        saveData += allowedToEdit[17] + " ";
        saveData += TroopLVL[17] + " ";
        saveData += numSlotsEachTroopCanOccupy[17] + " ";
        saveData += maxNumSlotsEachTroopCanOccupy[17] + " ";
        saveData += adjustedTroopSlots[17] + " ";
        saveData += numTroopsYouCantBuild[17] + " ";
        saveData += convertToBWCheck[17] + " ";
        saveData += numTroopsAvailable[17] + " ";



        try {
            FileOutputStream fos = context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
            try {
                fos.write(saveData.getBytes());
                fos.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();

        }

    }

    /**
     * Reads the nine slot fields of troop 17, writing the file first from the current fields when
     * it is missing.
     */
    public void loadLavaHounds_MultipleFiles(int whichSlot) {
        String FILENAME = "lavaHounds" +Integer.toString(whichSlot)+".txt";
        if (!fileExistance(FILENAME)) {
            try {
                saveLavaHounds_MultipleFiles(whichSlot);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // This level is replaced by the read below.
            TroopLVL[17] = 1;


        }

        Context context = getApplicationContext();
        StringBuilder sb = new StringBuilder();


        try {
            InputStream is = context.openFileInput(FILENAME);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(is, "UTF-8"));
            String line = null;

            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            is.close();
        }
        catch (OutOfMemoryError om)
        {
            om.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Positions 0-8 follow saveLavaHounds_MultipleFiles.
        String separatedData[] = sb.toString().split(" ");

        numTroopsToBuild[17] = Integer.parseInt(separatedData[0]);
        allowedToEdit[17] = Boolean.parseBoolean(separatedData[1]);
        TroopLVL[17] = Integer.parseInt(separatedData[2]);
        numSlotsEachTroopCanOccupy[17] = Integer.parseInt(separatedData[3]);
        maxNumSlotsEachTroopCanOccupy[17] = Integer.parseInt(separatedData[4]);
        adjustedTroopSlots[17] = Integer.parseInt(separatedData[5]);
        numTroopsYouCantBuild[17] = Integer.parseInt(separatedData[6]);
        convertToBWCheck[17] = Boolean.parseBoolean(separatedData[7]);
        numTroopsAvailable[17] = Integer.parseInt(separatedData[8]);

    }

    /**
     * Reads the dark spell factory level and the levels of poison, earthquake and haste from the
     * setup file. Without the file all four are set to 0 and no file is written. At level 0 the
     * dark spell cost lookups fall outside their tables and add nothing.
     */
    private void loadDESpellFactoryData() {
        String FILENAME = "deSpellFactory.txt";

        if (!fileExistance(FILENAME)) {
            // With the factory at 0, loadData adds no extra spell slot and the dark spell images
            // are greyed.
            deSpellFactoryLVL = 0;
            deSpellsLVL[0] = 0;
            deSpellsLVL[1] = 0;
            deSpellsLVL[2] = 0;
        } else {

            Context context = getApplicationContext();
            StringBuilder sb = new StringBuilder();

            try {
                InputStream is = context.openFileInput(FILENAME);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(is, "UTF-8"));
                String line = null;

                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                is.close();
            }   catch (OutOfMemoryError om)
            {
                om.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Order: factory level, then dark spell levels 0-2. The skeleton level comes from the
            // May2016Update file.
            String separatedData[] = sb.toString().split(" ");
            deSpellFactoryLVL = Integer.parseInt(separatedData[0]);
            deSpellsLVL[0] = Integer.parseInt(separatedData[1]);
            deSpellsLVL[1] = Integer.parseInt(separatedData[2]);
            deSpellsLVL[2] = Integer.parseInt(separatedData[3]);

            Log.i("deeeeeeeeeeee", Integer.toString(deSpellFactoryLVL));
        }
    }

    /**
     * Slot version with seven tokens. A missing file is first written from the current fields.
     */
    public void loadDESpellFactory_MultipleFiles(int whichSlot) {
        String FILENAME = "deSpellFactory" + Integer.toString(whichSlot) + ".txt";

        if (!fileExistance(FILENAME)) {
            try {
                saveDESpellFactory_MultipleFiles(whichSlot);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // These defaults are replaced by the read below, which takes the values just written.
            numSpellsToBuild[6] = 0;
            numSpellsToBuild[7] = 0;
            numSpellsToBuild[8] = 0;
            deSpellsLVL[0] = 1;
            deSpellsLVL[1] = 1;
            deSpellsLVL[2] = 1;
            deSpellFactoryLVL = 0;
        }
        Context context = getApplicationContext();
        StringBuilder sb = new StringBuilder();

        try {
            InputStream is = context.openFileInput(FILENAME);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(is, "UTF-8"));
            String line = null;

            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            is.close();
        }   catch (OutOfMemoryError om)
        {
            om.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Positions 0-3 are the factory and spell levels, 4-6 the queued dark spell counts.
        String separatedData[] = sb.toString().split(" ");
        deSpellFactoryLVL = Integer.parseInt(separatedData[0]);
        deSpellsLVL[0] = Integer.parseInt(separatedData[1]);
        deSpellsLVL[1] = Integer.parseInt(separatedData[2]);
        deSpellsLVL[2] = Integer.parseInt(separatedData[3]);
        // Poison, earthquake and haste; skeleton (9) is stored in the May2016Update file.
        numSpellsToBuild[6] = Integer.parseInt(separatedData[4]);
        numSpellsToBuild[7] = Integer.parseInt(separatedData[5]);
        numSpellsToBuild[8] = Integer.parseInt(separatedData[6]);
    }

    public void saveDESpellFactory_MultipleFiles(int whichSlot) throws IOException {
        Context context = getApplicationContext();

        String FILENAME = "deSpellFactory" + Integer.toString(whichSlot) + ".txt";

        String saveData = "";

        // Seven tokens: factory level, deSpellsLVL 0-2, then numSpellsToBuild 6-8.
        // loadDESpellFactory_MultipleFiles reads them in this order. For example, "3 1 2 1 0 0 0
        // ".
        saveData += deSpellFactoryLVL + " " + deSpellsLVL[0] + " " + deSpellsLVL[1] + " " + deSpellsLVL[2] + " " +
                numSpellsToBuild[6] + " " + numSpellsToBuild[7] + " " + numSpellsToBuild[8] + " ";

        try {
            FileOutputStream fos = context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
            try {
                fos.write(saveData.getBytes());
                fos.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();

        }

    }

    // Checks for overlap, removes troops that do not fit and reports how many were removed
    private class longCalculation  extends AsyncTask<String, Void, String> {

        /**
         * Looked up when imageClick creates the task, on the main thread.
         */
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        /**
         * Count of unplaced units returned by checkForOverlap; 0 means every unit fits.
         */
        int error = 0;
        /**
         * Plural troop label for the message, chosen from errorID.
         */
        String name = "";
        /**
         * Runs off the main thread and only computes; no view is touched here.
         */
        @Override
        protected String doInBackground(String... params) {
            // Do the long running work in here
            error = checkForOverlap(PopUpID);
            // errorID names the highest troop with unplaced units, and its label completes the
            // removal message.
            if (error>0)
            {
                if(errorID == 0)
                {
                    name = " Barbarian(s)";
                }
                if(errorID == 1)
                {
                    name = " Archer(s)";
                }
                if(errorID == 2)
                {
                    name = " Goblin(s)";
                }
                if(errorID == 3)
                {
                    name = " Giant(s)";
                }
                if(errorID == 4)
                {
                    name = " Wallbreaker(s)";
                }
                if(errorID == 5)
                {
                    name = " Balloon(s)";
                }
                if(errorID == 6)
                {
                    name = " Wizard(s)";
                }
                if(errorID == 7)
                {
                    name = " Healer(s)";
                }
                if(errorID == 8)
                {
                    name = " Dragon(s)";
                }
                if(errorID == 9)
                {
                    name = " Pekka(s)";
                }
                if(errorID == 10)
                {
                    name = " Baby Dragon(s)";
                }
                if(errorID == 11)
                {
                    name = " Miner(s)";
                }
                if(errorID == 12)
                {
                    name = " Minion(s)";
                }
                if(errorID == 13)
                {
                    name = " Hog Rider(s)";
                }
                if(errorID == 14)
                {
                    name = " Valkyrie(s)";
                }
                if(errorID == 15)
                {
                    name = " Golem(s)";
                }
                if(errorID == 16)
                {
                    name = " Witch(es)";
                }
                if(errorID == 17)
                {
                    name = " Lava Hound(s)";
                }
                if(errorID == 18)
                {
                    name = " Bowler(s)";
                }
            }
            return null;
        }

        /**
         * Runs on the main thread once the check is done, so the trim and the redraws can touch
         * views.
         */
        @Override
        protected void onPostExecute(String result) {
            // Hide progressbar
            progressBar.setVisibility(ProgressBar.INVISIBLE);
            // Cleared before the trim, so a tap right after the task ends is accepted.
            isTheProgressBarOn = false;
            // error is set only in doInBackground, which finishes before this runs. The troops
            // are removed here, on the main thread, as their updates redraw labels.
            if(error>0)
            {
                // For example, 12 wizards queued with 3 unplaced leaves 9. The new count goes
                // through the same chain as a picker submit, so slot pools, cost, headers and the
                // label stay in step, and the troop's entry in numTroopsYouCantBuild is then
                // cleared.
                int autoAdjustTroops = numTroopsToBuild[errorID]-error;
                adjustNumSlotsEachTroopCanOccupy(errorID,autoAdjustTroops);
                updateElixerCost(errorID,autoAdjustTroops);
                updateHeader(autoAdjustTroops,errorID);
                updateNumTroopsToBuild(autoAdjustTroops,errorID);
                numTroopsYouCantBuild[errorID] = 0;
            }
            // Picker bounds are recomputed after the trim, and the greying at the end uses them.
            earlyOptimizing(0);
            if(error>0)
            {
                final int numToRemove = error;
                // The wording differs between one removed unit and several.
                if(numToRemove>1)
                {
                    AlertDialog.Builder errorMessage = new AlertDialog.Builder(
                            MainActivity.this);
                    errorMessage.setTitle("Error");
                    errorMessage.setMessage(numToRemove + name +
                            " have been removed. When optimizing your barracks, we ran out of room.");
                    errorMessage.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int whichButton) {

                                } // End method	onClick
                            });
                    AlertDialog errorDialog = errorMessage.create();
                    errorDialog.show();
                }
                if(numToRemove == 1)
                {
                    AlertDialog.Builder errorMessage = new AlertDialog.Builder(
                            MainActivity.this);
                    errorMessage.setTitle("Error");
                    errorMessage.setMessage(numToRemove + name +
                            " has been removed. When optimizing your barracks, we ran out of room.");
                    errorMessage.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int whichButton) {

                                } // End method	onClick
                            });
                    AlertDialog errorDialog = errorMessage.create();
                    errorDialog.show();
                }


            }

            // Greys each unlocked troop whose new bound is 0 and colours the rest.
            convertToBW_WaitTilThreadFinishes(convertToBWCheck);


        }

        /**
         * isTheProgressBarOn was already set in imageClick before execute, so this only shows the
         * bar.
         */
        protected void onPreExecute() {
            progressBar.setVisibility(ProgressBar.VISIBLE);//show progress bar until task completes
        }

        protected void onProgressUpdate(Void... values) {
        }
    }
}
