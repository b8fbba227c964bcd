/*
 * Collects the levels of each troop and spell as a setup screen, reading saved building and level
 * data from several private text files into shared arrays and showing those levels as "Level: N"
 * labels. Tapping a unit image sets PopUpID through switchWhoIsBuilding, opens a number picker
 * bounded by maxTroopLevel, and writes the chosen value back through updateTroopLevel.
 * whichTroopsAreAvailable turns the saved barracks and spell factory levels into thresholds that
 * grey out and disable units that are not unlocked. The save button writes every file back and
 * starts MainActivity in a fresh task. Across rotation, the same arrays travel through the
 * instance-state bundle and the labels are redrawn from them.
 */
package com.melralix.clashofplans;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.text.ParseException;

/**
 * The lifecycle order matters here: onCreate fills the arrays from files, onRestoreInstanceState
 * then overwrites them with bundle values when the activity is recreated, and onResume runs last
 * and decides whether to show the instruction dialog.
 */
public class TroopsWizard extends Activity {
	
	int [] numTroopsToBuild = new int [15];
	int [] TroopCost = {1,1,1,5,2,5,4,14,20,25,
						2,5,8,30,12,30,6};
	TextView numberView;
	/**
	 * Index of the unit whose picker is open, set by switchWhoIsBuilding. The numbering is shared
	 * by maxTroopLevel, retTroopLevel and updateTroopLevel: 0–18 are slots of TroopLVL, 19–24 are
	 * spellsLVL slots 0–5, and 25–28 are deSpellsLVL slots 0–3. The starting value of 100 matches
	 * none of these.
	 */
	int PopUpID = 100;
	int [] barracksCapacity = {60,75,60,60};
	int [] troopsInEachBarracks = new int[4];
	/**
	 * Nineteen troop levels, indexed by PopUpID 0–18. Every slot defaults to 1, so a troop with no
	 * saved value shows level 1.
	 */
	int [] TroopLVL = {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
	/**
	 * Slots 0–3 are the regular barracks and slots 4–5 are the dark barracks, following the split
	 * in whichTroopsAreAvailable. Only the first regular barracks starts at level 1, so before any
	 * load only troop id 0 is unlocked.
	 */
	int [] barracksLVL = {1,0,0,0,0,0};
	/**
	 * Four army camp levels, read from tokens 7–10 of the setup file and written back in the same
	 * positions.
	 */
	int [] armyCampLVL = {1,0,0,0};
	/**
	 * Summed once when the object is built from the initial capacities, 60 + 75 + 60 + 60 = 255.
	 * Later changes to barracksCapacity do not update it; only a bundle restore replaces it.
	 */
	int maxBarracksCapacity = barracksCapacity[0] + barracksCapacity [1] + barracksCapacity [2] + barracksCapacity [3];
	int barracksCapacityRemaining = maxBarracksCapacity;
	int maxTroopsRemaining = 200;
	int troopsRemaining = 200;
	/**
	 * Read from token 0 of the setup file. saveData always writes 1 in that position.
	 */
	int completedSetUp = 0;
	float x=0,y=0;
	/**
	 * Stays false until the user taps Ok on the instruction dialog. While it is false, onResume
	 * shows the dialog again and imageClick ignores taps.
	 */
	boolean instructionsOnlyOnce = false;
	
	/**
	 * Compared against 1 to 5 in canBuildUpToThisTroop mode 3 to unlock spells; 0 keeps every
	 * spell locked.
	 */
	int spellfactoryLVL = 0;
	/**
	 * Six spell levels for PopUpID 19–24. A value of 0 is treated as unset and is shown and
	 * offered in the picker as level 1.
	 */
	int [] spellsLVL = {1,1,1,1,1,1};
	int deSpellFactoryLVL = 0;
	/**
	 * Four dark spell levels for PopUpID 25–28. The first three come from the dark spell factory
	 * file and the fourth from the May 2016 file.
	 */
	int [] deSpellsLVL = {1,1,1,1};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The layout has to be in place before the loaders run, because each loader also writes
        // its values into the level TextViews through findViewById.
        setContentView(R.layout.troop_wizard_ui);

        // The loaders fill the same arrays in sequence, so a later loader wins for any slot it
        // shares with an earlier one. loadData writes TroopLVL[0..9] and [12..16], then loadLavaHounds takes
        // TroopLVL[17], loadBowlers TroopLVL[18], loadDESpellFactoryData the first three dark
        // spells, and loadMay2016Update TroopLVL[10], TroopLVL[11], spell slot 5 and dark spell
        // slot 3. Only IOException is caught here, so any other parsing exception propagates out
        // of onCreate.
        try {
			loadData();
			loadLavaHounds();
			loadBowlers();
			loadDESpellFactoryData();
			loadMay2016Update();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        // Runs after every loader so that each label shows the final merged value. It ends by
        // applying the availability rules, which replace the labels of locked units with
        // "UNAVAILABLE".
        setLevelsOnLoad();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The dialog is rebuilt on every resume until the flag is set. Dismissing it any other way
		// than through Ok, for example with Back, leaves the flag false, so it appears again on
		// the next resume.
		if (instructionsOnlyOnce == false) {
		AlertDialog.Builder errorMessage = new AlertDialog.Builder(this);
		TextView error = new TextView(this);
		error.setText("Enter the levels of your troops");
		error.setGravity(Gravity.CENTER);
		errorMessage.setTitle("Setup (3/3)");
		errorMessage.setView(error);
		errorMessage.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// Only this button sets the flag. Because onSaveInstanceState stores it and the
				// restore runs before onResume, the dialog does not reappear after a rotation once
				// it has been acknowledged.
				instructionsOnlyOnce = true;
			}
		});
		
		AlertDialog errorDialog = errorMessage.create();
		errorDialog.show();
		}
	}

	@Override
	protected void onSaveInstanceState (Bundle store) {
		// Stores every piece of mutable state under a key that matches its field name.
		// onRestoreInstanceState reads the same keys back, so a key renamed in one method must be
		// renamed in the other.
		super.onSaveInstanceState(store);
		store.putIntArray("numTroopsToBuild", numTroopsToBuild);
		store.putIntArray("TroopCost", TroopCost);
		store.putInt("PopUpID", PopUpID);
		
		store.putIntArray("barracksCapacity", barracksCapacity);
		store.putIntArray("troopsInEachBarracks", troopsInEachBarracks);
		store.putIntArray("barracksLVL", barracksLVL);
		store.putIntArray("armyCampLVL", armyCampLVL);
		store.putIntArray("TroopLVL", TroopLVL);
		
		store.putInt("maxBarracksCapacity", maxBarracksCapacity);
		store.putInt("barracksCapacityRemaining", barracksCapacityRemaining);
		store.putInt("maxTroopsRemaining", maxTroopsRemaining);
		store.putInt("troopsRemaining", troopsRemaining);
		
		store.putInt("completedSetUp", completedSetUp);
		store.putBoolean("instructionsOnlyOnce", instructionsOnlyOnce);
		
		store.putInt("spellfactoryLVL", spellfactoryLVL);
		store.putIntArray("spellsLVL", spellsLVL);
		
		store.putInt("deSpellFactoryLVL", deSpellFactoryLVL);
		store.putIntArray("deSpellsLVL", deSpellsLVL);

	}
	
	@Override
	protected void onRestoreInstanceState (Bundle retrieve) {
		// On recreation this runs after onCreate has reloaded from the files, so the bundle values
		// win. Picker edits that have not yet been saved to disk therefore survive a rotation.
		super.onRestoreInstanceState(retrieve);
		numTroopsToBuild = retrieve.getIntArray("numTroopsToBuild");
		TroopCost = retrieve.getIntArray("TroopCost");
		PopUpID = retrieve.getInt("PopUpID");
		
		barracksCapacity = retrieve.getIntArray("barracksCapacity");
		troopsInEachBarracks = retrieve.getIntArray("troopsInEachBarracks");
		barracksLVL = retrieve.getIntArray("barracksLVL");
		armyCampLVL = retrieve.getIntArray("armyCampLVL");
		TroopLVL = retrieve.getIntArray("TroopLVL");
		
		maxBarracksCapacity = retrieve.getInt("maxBarracksCapacity");
		barracksCapacityRemaining = retrieve.getInt("barracksCapacityRemaining");
		maxTroopsRemaining = retrieve.getInt("maxTroopsRemaining");
		troopsRemaining = retrieve.getInt("troopsRemaining");
		
		completedSetUp = retrieve.getInt("completedSetUp");
		instructionsOnlyOnce = retrieve.getBoolean("instructionsOnlyOnce");
		
		spellfactoryLVL = retrieve.getInt("spellfactoryLVL");
		spellsLVL = retrieve.getIntArray("spellsLVL");
		
		deSpellFactoryLVL = retrieve.getInt("deSpellFactoryLVL");
		deSpellsLVL = retrieve.getIntArray("deSpellsLVL");
		
		// Redraws every label and reapplies availability from the restored arrays. Without this,
		// the labels would still show the file values that onCreate loaded.
		refreshOnScreenOrientationChange();
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so the menu has nothing to show.
        return true;
    }

    @Override
		public boolean onOptionsItemSelected(MenuItem item) {
		    // With only a default case, every item is handed to the superclass.
		    switch (item.getItemId()) {
		        default:
		            return super.onOptionsItemSelected(item);
		    }
	}

    @Override
		public boolean onKeyDown(int keyCode, KeyEvent event)
		{
		        // Consuming the menu key here, and its long press below, keeps the hardware menu
		        // key from opening the empty menu.
		        if (keyCode == KeyEvent.KEYCODE_MENU) {
		        	return true;
		        }
		        return super.onKeyDown(keyCode, event);
		}
    
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_MENU) {    		
    		return true;
    		}
    	return super.onKeyLongPress(keyCode, event);
    }

    /**
     * Opens a number picker for the tapped unit and stores the chosen level. The tapped view's id
     * decides which unit is edited.
     */
    public void imageClick(View view) {
    	try {
    	// Taps do nothing until the instruction dialog has been acknowledged with Ok.
    	if (instructionsOnlyOnce == true) {
	    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
			// switchWhoIsBuilding must run before the picker is configured, because it sets the
			// PopUpID that maxTroopLevel and retTroopLevel read on the next lines.
			alert.setTitle("Building: " + switchWhoIsBuilding(view));
			
			final NumberPicker np = new NumberPicker (this);
			// The range runs from 1 to the unit's maximum. For example, a healer (id 7) gives 1–4.
			// The starting value comes from retTroopLevel, which shows an unset spell level of 0
			// as 1 so that it stays inside the range.
			np.setMinValue(1);
			np.setMaxValue(maxTroopLevel(PopUpID));
			np.setValue(retTroopLevel(PopUpID));
			np.setWrapSelectorWheel(true);
			
			alert.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
		  	  	public void onClick(DialogInterface dialog, int whichButton) {
		  	  		// Clearing focus makes the picker commit any value typed into its text field,
		  	  		// so getValue on the next line reads the typed number and not the old one.
		  	  		np.clearFocus();

		  	  		int whatLevel = np.getValue(); // level number
		  	  		// PopUpID is read when Submit is pressed, not when the dialog was built. It is
		  	  		// still the tapped unit because nothing else sets it while the dialog is open.
		  	  		updateTroopLevel(whatLevel,PopUpID);
		  	  	}
		  	});

		  	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() { 
		  	  	// Cancel leaves the arrays and labels untouched.
		  	  	public void onClick(DialogInterface dialog, int whichButton) {
		  	  	}
		  	});
		  	
		  	alert.setView(np);
	
		  	alert.show();
		  	
    		}
    	} catch (Throwable e) {
    		// Catching Throwable means that any exception or error while building the dialog is
    		// printed and no dialog appears, instead of the activity crashing.
    		e.printStackTrace();
    		}
  }

	/**
	 * Click handler shared by the reset and save buttons, which are told apart by view id.
	 */
	public void ButtonOnClick (View v) {
		switch (v.getId()) {
		case R.id.resetButton:
			// Reset changes only troop and spell levels. Building levels stay as they are, so
			// availability is recomputed from the same buildings.
			resetTroopLevel();
			break;
		case R.id.SaveAndProceed:
			try {
				// A failed write of the setup file stops here, before MainActivity starts. The
				// other saves catch and log their own write errors.
				saveData();
				// These three catch their own write errors, so a failure in any of them still lets
				// MainActivity start.
				saveLavaHounds();
				saveBowlers();
				saveMay2016Update();
				Intent proceed = new Intent(this, MainActivity.class);
				// CLEAR_TASK combined with NEW_TASK clears the current task before MainActivity
				// starts, so Back from MainActivity does not return to this wizard.
				proceed.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(proceed);
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
	}
    
    /**
     * Maps a unit image's view id to the name shown in the dialog title and, as a side effect,
     * sets PopUpID. An id not listed returns null and leaves PopUpID at its previous value.
     */
    public String switchWhoIsBuilding (View view) {
    	String buildingTroop = null;
    	
    	switch (view.getId()) {
		case R.id.barbarian:
			buildingTroop = "Barbarians";
			PopUpID = 0;
			break;
		case R.id.archer:
			buildingTroop = "Archers";
			PopUpID = 1;
			break;
		case R.id.goblin:
			buildingTroop = "Goblins";
			PopUpID = 2;
			break;
		case R.id.giant:
			buildingTroop = "Giants";
			PopUpID = 3;
			break;
		case R.id.wallbreaker:
			buildingTroop = "Wallbreakers";
			PopUpID = 4;
			break;
		case R.id.balloon:
			buildingTroop = "Balloons";
			PopUpID = 5;
			break;
		case R.id.wizard:
			buildingTroop = "Wizards";
			PopUpID = 6;
			break;
		case R.id.healer:
			buildingTroop = "Healers";
			PopUpID = 7;
			break;
		case R.id.dragon:
			buildingTroop = "Dragons";
			PopUpID = 8;
			break;
		case R.id.pekka:
			buildingTroop = "Pekkas";
			PopUpID = 9;
			break;
		// The dark troops take ids 12–16. Ids 10 and 11 are used by the baby dragon and miner
		// cases further down, matching their TroopLVL slots.
		case R.id.minion:
			buildingTroop = "Minions";
			PopUpID = 12;
			break;
		case R.id.hogrider:
			buildingTroop = "Hog Riders";
			PopUpID = 13;
			break;
		case R.id.valkyrie:
			buildingTroop = "Valkyries";
			PopUpID = 14;
			break;
		case R.id.golem:
			buildingTroop = "Golems";
			PopUpID = 15;
			break;
		case R.id.witch:
			buildingTroop = "Witches";
			PopUpID = 16;
			break;
		case R.id.lavahound:
			buildingTroop = "Lava Hounds";
			PopUpID = 17;
			break;
		// Spells start at 19, directly after the last troop slot (18), which lets retTroopLevel
		// find the spell slot by subtracting 19.
		case R.id.spell_lightening:
			buildingTroop = "Lightening Spell";
			PopUpID = 19;
			break;
		case R.id.spell_healing:
			buildingTroop = "Healing Spell";
			PopUpID = 20;
			break;
		case R.id.spell_rage:
			buildingTroop = "Rage Spell";
			PopUpID = 21;
			break;
		case R.id.spell_jump:
			buildingTroop = "Jump Spell";
			PopUpID = 22;
			break;
		case R.id.spell_freeze:
			buildingTroop = "Freeze Spell";
			PopUpID = 23;
			break;
		// The case order does not matter. Only the assigned number ties the baby dragon to
		// TroopLVL[10] and the miner to TroopLVL[11].
		case R.id.babyDragon:
			buildingTroop = "Baby Dragon";
			PopUpID = 10;
			break;
		case R.id.miner:
			buildingTroop = "Miner";
			PopUpID = 11;
			break;
		case R.id.bowler:
			buildingTroop = "Bowlers";
			PopUpID = 18;
			break;
		case R.id.spell_clone:
			buildingTroop = "Clone Spell";
			PopUpID = 24;
			break;
		// Dark spells take 25–28 so that subtracting 25 gives their deSpellsLVL slot, for example
		// earthquake 26 gives slot 1.
		case R.id.spell_poison:
			buildingTroop = "Poison Spell";
			PopUpID = 25;
			break;
		case R.id.spell_earthquake:
			buildingTroop = "Earthquake Spell";
			PopUpID = 26;
			break;
		case R.id.spell_haste:
			buildingTroop = "Haste Spell";
			PopUpID = 27;
			break;
		case R.id.spell_skeleton:
			buildingTroop = "Skeleton Spell";
			PopUpID = 28;
			break;
		}
    	return buildingTroop;
    }
    
	/**
	 * Returns every troop and spell to its starting level, updating both the labels and the
	 * arrays. Building levels are left as they are.
	 */
	public void resetTroopLevel () {
		TextView resetTroops = (TextView) findViewById(
				R.id.barbarianCount);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.archerCount);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.goblinCount);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.giantCount);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.wallbreakerCount);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.balloonCount);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.wizardCount);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.healerCount);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.dragonCount);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.pekkaCount);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
		  R.id.babyDragonCount);
		 resetTroops.setText("Level: " + 1);
		 
		 resetTroops = (TextView) findViewById(
		  R.id.minerCount);
		 resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.minionCount);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.hogriderCount);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.valkyrieCount);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.golemCount);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.witchCount);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.lavahound_count);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.bowler_count);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.spell_lightening_count);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.spell_healing_count);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.spell_rage_count);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.spell_jump_count);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.spell_freeze_count);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.spell_clone_count);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.spell_poison_count);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.spell_earthquake_count);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.spell_haste_count);
		resetTroops.setText("Level: " + 1);
		
		resetTroops = (TextView) findViewById(
				R.id.spell_skeleton_count);
		resetTroops.setText("Level: " + 1);
		
		// Covers all 19 troop slots, including 17 and 18, which are saved in their own files.
		for (int i = 0; i < 19; i++) {
			TroopLVL[i] = 1;
		}
		
		// Spells are reset to 0, which means unset, while their labels above read "Level: 1".
		// retTroopLevel and setLevelsOnLoad both turn 0 into 1, so the picker and a later redraw
		// agree with the label.
		for (int i =0; i < 6; i++) {
			spellsLVL[i] = 0;
		}
		
		for (int i =0; i < 4; i++) {
			deSpellsLVL[i] = 0;
		}
		
		// Must come after the labels are set to level 1, so that locked units end with
		// "UNAVAILABLE" instead of "Level: 1".
		whichTroopsAreAvailable();
	}
	
    /**
     * The first argument is a threshold, not the PopUpID field. In modes 1 and 2 each unit whose
     * index is at or below the threshold gets its colour image and is enabled, and each unit above
     * it gets its "_bw" image, is disabled and has its label set to "UNAVAILABLE". Modes 3 and 4
     * compare the spell factory fields directly.
     */
    public void canBuildUpToThisTroop (int PopUpID, int BarracksOrDarkBarracks) {
    	
    	// Regular barracks: troops 0–11 unlock one per level. With barracksLVL {5,3,0,0}, the
    	// maximum is 5 and the threshold is 4, so barbarian through wallbreaker are enabled and
    	// balloon onward are greyed. The baby dragon needs a threshold of 10 and the miner 11.
    	if (BarracksOrDarkBarracks == 1) {

    		// The enabled branch does not rewrite the label text. It relies on the caller having
    		// set "Level: N" beforehand, so a unit that goes from locked to unlocked keeps
    		// "UNAVAILABLE" until the labels are redrawn.
    		if (PopUpID >= 0 ) {
    			ImageView bw = (ImageView) findViewById(R.id.barbarian);
    			bw.setImageResource(R.drawable.barbarian);
    			bw.setClickable(true);
    			bw.setFocusable(true);
    			bw.setEnabled(true);
    		}
	    	else {
	    		ImageView bw = (ImageView) findViewById(R.id.barbarian);
	    		bw.setImageResource(R.drawable.barbarbian_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.barbarianCount);
	    		bwTV.setText("UNAVAILABLE");
	    	}
	    	
	    	if (PopUpID >= 1 ) {
	    		ImageView bw = (ImageView) findViewById(R.id.archer);
	    		bw.setImageResource(R.drawable.archer);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
	    	}
	    	else {
	    		ImageView bw = (ImageView) findViewById(R.id.archer);
	    		bw.setImageResource(R.drawable.archer_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.archerCount);
	    		bwTV.setText("UNAVAILABLE");
	    	}
	    	
	    	if (PopUpID >= 2 ) {
	    		ImageView bw = (ImageView) findViewById(R.id.goblin);
	    		bw.setImageResource(R.drawable.goblin);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
	    	}
	    	else {
	    		ImageView bw = (ImageView) findViewById(R.id.goblin);
	    		bw.setImageResource(R.drawable.goblin_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.goblinCount);
	    		bwTV.setText("UNAVAILABLE");
	    	}
	    	
	    	if (PopUpID >= 3 ) {
	    		ImageView bw = (ImageView) findViewById(R.id.giant);
	    		bw.setImageResource(R.drawable.giant);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
	    	}
	    	else {
	    		ImageView bw = (ImageView) findViewById(R.id.giant);
	    		bw.setImageResource(R.drawable.giant_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.giantCount);
	    		bwTV.setText("UNAVAILABLE");
	    	}
	    	
	    	if (PopUpID >= 4 ) {
	    		ImageView bw = (ImageView) findViewById(R.id.wallbreaker);
	    		bw.setImageResource(R.drawable.wallbreakers);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
	    	}
	    	else {
	    		ImageView bw = (ImageView) findViewById(R.id.wallbreaker);
	    		bw.setImageResource(R.drawable.wallbreake_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.wallbreakerCount);
	    		bwTV.setText("UNAVAILABLE");
	    	}
	    	
	    	if (PopUpID >= 5 ) {
	    		ImageView bw = (ImageView) findViewById(R.id.balloon);
	    		bw.setImageResource(R.drawable.balloon);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
	    	}
	    	else {
	    		ImageView bw = (ImageView) findViewById(R.id.balloon);
	    		bw.setImageResource(R.drawable.balloon_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.balloonCount);
	    		bwTV.setText("UNAVAILABLE");
	    	}
	    	
	    	if (PopUpID >= 6 ) {
	    		ImageView bw = (ImageView) findViewById(R.id.wizard);
	    		bw.setImageResource(R.drawable.wizard);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
	    	}
	    	else {
	    		ImageView bw = (ImageView) findViewById(R.id.wizard);
	    		bw.setImageResource(R.drawable.wizard_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.wizardCount);
	    		bwTV.setText("UNAVAILABLE");
	    	}
	    	
	    	if (PopUpID >= 7 ) {
	    		ImageView bw = (ImageView) findViewById(R.id.healer);
	    		bw.setImageResource(R.drawable.healer);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
	    	}
	    	else {
	    		ImageView bw = (ImageView) findViewById(R.id.healer);
	    		bw.setImageResource(R.drawable.healer_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.healerCount);
	    		bwTV.setText("UNAVAILABLE");
	    	}
	    	
	    	if (PopUpID >= 8 ) {
	    		ImageView bw = (ImageView) findViewById(R.id.dragon);
	    		bw.setImageResource(R.drawable.dragon);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
	    	}
	    	else {
	    		ImageView bw = (ImageView) findViewById(R.id.dragon);
	    		bw.setImageResource(R.drawable.dragon_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.dragonCount);
	    		bwTV.setText("UNAVAILABLE");
	    	}
	    	
	    	if (PopUpID >= 9 ) {
	    		ImageView bw = (ImageView) findViewById(R.id.pekka);
	    		bw.setImageResource(R.drawable.pekka);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
	    	}
	    	else {
	    		ImageView bw = (ImageView) findViewById(R.id.pekka);
	    		bw.setImageResource(R.drawable.pekka_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.pekkaCount);
	    		bwTV.setText("UNAVAILABLE");
	    	}
	    	
	    	if (PopUpID >= 10) {
	    		ImageView bw = (ImageView) findViewById(R.id.babyDragon);
	    		bw.setImageResource(R.drawable.baby_dragon);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
	    	}
	    	else {
	    		ImageView bw = (ImageView) findViewById(R.id.babyDragon);
	    		bw.setImageResource(R.drawable.baby_dragon_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.babyDragonCount);
	    		bwTV.setText("UNAVAILABLE");
	    	}
	    	
	    	if (PopUpID >= 11) {
	    		ImageView bw = (ImageView) findViewById(R.id.miner);
	    		bw.setImageResource(R.drawable.miner);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
	    	}
	    	else {
	    		ImageView bw = (ImageView) findViewById(R.id.miner);	
	    		bw.setImageResource(R.drawable.miner_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.minerCount);
	    		bwTV.setText("UNAVAILABLE");
	    	}
    		}
    	
    	// Dark barracks: troops 12–18. whichTroopsAreAvailable passes the dark barracks level plus
    	// 11, so level 0 gives 11 and locks every dark troop, while level 2 gives 13 and unlocks
    	// minion and hog rider only.
    	if (BarracksOrDarkBarracks == 2) {

	    	if (PopUpID >= 12 ) {
	    		ImageView bw = (ImageView) findViewById(R.id.minion);
	    		bw.setImageResource(R.drawable.minion);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
	    	}
	    	else {
	    		ImageView bw = (ImageView) findViewById(R.id.minion);
	    		bw.setImageResource(R.drawable.minion_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.minionCount);
	    		bwTV.setText("UNAVAILABLE");
	    	}
	    	
	    	if (PopUpID >= 13 ) {
	    		ImageView bw = (ImageView) findViewById(R.id.hogrider);
	    		bw.setImageResource(R.drawable.hogrider);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
	    	}
	    	else {
	    		ImageView bw = (ImageView) findViewById(R.id.hogrider);
	    		bw.setImageResource(R.drawable.hogrider_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.hogriderCount);
	    		bwTV.setText("UNAVAILABLE");
	    	}
	    	
	    	if (PopUpID >= 14) {
	    		ImageView bw = (ImageView) findViewById(R.id.valkyrie);
	    		bw.setImageResource(R.drawable.valkyrie);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
	    	}
	    	else {
	    		ImageView bw = (ImageView) findViewById(R.id.valkyrie);
	    		bw.setImageResource(R.drawable.valkyrie_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.valkyrieCount);
	    		bwTV.setText("UNAVAILABLE");
	    	}
	    	
	    	if (PopUpID >= 15) {
	    		ImageView bw = (ImageView) findViewById(R.id.golem);
	    		bw.setImageResource(R.drawable.golem);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
	    	}
	    	else {
	    		ImageView bw = (ImageView) findViewById(R.id.golem);
	    		bw.setImageResource(R.drawable.golem_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.golemCount);
	    		bwTV.setText("UNAVAILABLE");
	    	}
	    	
	    	if (PopUpID >= 16) {
	    		ImageView bw = (ImageView) findViewById(R.id.witch);
	    		bw.setImageResource(R.drawable.witch);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
	    	}
	    	else {
	    		ImageView bw = (ImageView) findViewById(R.id.witch);
	    		bw.setImageResource(R.drawable.witch_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.witchCount);
	    		bwTV.setText("UNAVAILABLE");
	    	}

	    	if (PopUpID >= 17) {
	    		ImageView bw = (ImageView) findViewById(R.id.lavahound);
	    		bw.setImageResource(R.drawable.lavahound);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
	    	}
	    	else {
	    		ImageView bw = (ImageView) findViewById(R.id.lavahound);
	    		bw.setImageResource(R.drawable.lavahound_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.lavahound_count);
	    		bwTV.setText("UNAVAILABLE");
	    	}
	    	
	    	if (PopUpID >= 18) {
	    		ImageView bw = (ImageView) findViewById(R.id.bowler);
	    		bw.setImageResource(R.drawable.bowler);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
	    	}
	    	else {
	    		ImageView bw = (ImageView) findViewById(R.id.bowler);
	    		bw.setImageResource(R.drawable.bowler_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.bowler_count);
	    		bwTV.setText("UNAVAILABLE");
	    	}
	    	
	    	
    	}
    		
    	// Spells read the spellfactoryLVL field instead of the threshold argument;
    	// whichTroopsAreAvailable passes that same field, so the two always agree. Lightning,
    	// healing and rage need factory levels 1, 2 and 3.
    	if (BarracksOrDarkBarracks == 3) {
    		if (spellfactoryLVL >= 1) {
    			ImageView bw = (ImageView) findViewById(R.id.spell_lightening);
	    		bw.setImageResource(R.drawable.spell_lightening);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
    		}
    		else {
	    		ImageView bw = (ImageView) findViewById(R.id.spell_lightening);
	    		bw.setImageResource(R.drawable.spell_lightening_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.spell_lightening_count);
	    		bwTV.setText("UNAVAILABLE");
	    	}
    		
    		if (spellfactoryLVL >= 2) {
    			ImageView bw = (ImageView) findViewById(R.id.spell_healing);
	    		bw.setImageResource(R.drawable.spell_healing);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
    		}
    		else {
	    		ImageView bw = (ImageView) findViewById(R.id.spell_healing);
	    		bw.setImageResource(R.drawable.spell_healing_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.spell_healing_count);
	    		bwTV.setText("UNAVAILABLE");
	    	}
    		
    		if (spellfactoryLVL >= 3) {
    			ImageView bw = (ImageView) findViewById(R.id.spell_rage);
	    		bw.setImageResource(R.drawable.spell_rage);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
    		}
    		else {
	    		ImageView bw = (ImageView) findViewById(R.id.spell_rage);
	    		bw.setImageResource(R.drawable.spell_rage_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.spell_rage_count);
	    		bwTV.setText("UNAVAILABLE");
	    	}
    		
    		if (spellfactoryLVL >= 4) {
    			ImageView bw = (ImageView) findViewById(R.id.spell_jump);
	    		bw.setImageResource(R.drawable.spell_jump);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
    		}
    		else {
	    		ImageView bw = (ImageView) findViewById(R.id.spell_jump);
	    		bw.setImageResource(R.drawable.spell_jump_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.spell_jump_count);
	    		bwTV.setText("UNAVAILABLE");
	    	}
    		
    		// Freeze uses the same threshold of 4 as jump, so both unlock together.
    		if (spellfactoryLVL >= 4) {
    			ImageView bw = (ImageView) findViewById(R.id.spell_freeze);
	    		bw.setImageResource(R.drawable.spell_freeze);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
    		}
    		else {
	    		ImageView bw = (ImageView) findViewById(R.id.spell_freeze);
	    		bw.setImageResource(R.drawable.spell_freeze_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.spell_freeze_count);
	    		bwTV.setText("UNAVAILABLE");
	    	}
    		
    		// Clone needs factory level 5, so a factory at level 4 enables the first five spells
    		// and leaves clone greyed.
    		if (spellfactoryLVL >= 5) {
    			ImageView bw = (ImageView) findViewById(R.id.spell_clone);
	    		bw.setImageResource(R.drawable.spell_clone);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
    		}
    		else {
	    		ImageView bw = (ImageView) findViewById(R.id.spell_clone);
	    		bw.setImageResource(R.drawable.spell_clone_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.spell_clone_count);
	    		bwTV.setText("UNAVAILABLE");
	    	}
    		
    	}
    	
    	// Dark spells read deSpellFactoryLVL. Poison, earthquake, haste and skeleton unlock at
    	// levels 1 to 4 in that order.
    	if (BarracksOrDarkBarracks == 4) {
    		if (deSpellFactoryLVL >= 1) {
    			ImageView bw = (ImageView) findViewById(R.id.spell_poison);
	    		bw.setImageResource(R.drawable.spell_poison);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
    		}
    		else {
	    		ImageView bw = (ImageView) findViewById(R.id.spell_poison);
	    		bw.setImageResource(R.drawable.spell_poison_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.spell_poison_count);
	    		bwTV.setText("UNAVAILABLE");
	    	}
    		
    		if (deSpellFactoryLVL >= 2) {
    			ImageView bw = (ImageView) findViewById(R.id.spell_earthquake);
	    		bw.setImageResource(R.drawable.spell_earthquake);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
    		}
    		else {
	    		ImageView bw = (ImageView) findViewById(R.id.spell_earthquake);
	    		bw.setImageResource(R.drawable.spell_earthquake_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.spell_earthquake_count);
	    		bwTV.setText("UNAVAILABLE");
	    	}
    		
    		if (deSpellFactoryLVL >= 3) {
    			ImageView bw = (ImageView) findViewById(R.id.spell_haste);
	    		bw.setImageResource(R.drawable.spell_haste);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
    		}
    		else {
	    		ImageView bw = (ImageView) findViewById(R.id.spell_haste);
	    		bw.setImageResource(R.drawable.spell_haste_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.spell_haste_count);
	    		bwTV.setText("UNAVAILABLE");
	    	}
    		
    		if (deSpellFactoryLVL >= 4) {
    			ImageView bw = (ImageView) findViewById(R.id.spell_skeleton);
	    		bw.setImageResource(R.drawable.spell_skeleton);
	    		bw.setClickable(true);
	    		bw.setFocusable(true);
	    		bw.setEnabled(true);
    		}
    		else {
	    		ImageView bw = (ImageView) findViewById(R.id.spell_skeleton);
	    		bw.setImageResource(R.drawable.spell_skeleton_bw);
	    		bw.setClickable(false);
	    		bw.setFocusable(false);
	    		bw.setEnabled(false);
	    		TextView bwTV = (TextView) findViewById(R.id.spell_skeleton_count);
	    		bwTV.setText("UNAVAILABLE");
	    	}
    		
    	}
    	
    }
    
    /**
     * Looks the name up in the app's private files directory, where openFileInput and
     * openFileOutput also work. The loaders use this result to decide whether to create a default
     * file instead of reading one.
     */
    public boolean fileExistance (String fname) {
		File file = getBaseContext().getFileStreamPath(fname);
		return file.exists(); 
	}
	
    /**
     * Gives the highest level the picker offers for each PopUpID. An id outside 0–28 returns 0.
     */
    public int maxTroopLevel (int id) {
    	int maxLevel = 0;
    	if (id == 0) // Barbarian
    		maxLevel = 7;
    	if (id == 1) // Archer
    		maxLevel = 7;
    	if (id == 2) // goblin
    		maxLevel = 7;
    	if (id == 3) // giant
    		maxLevel = 7;
    	if (id == 4) // wallbreaker
    		maxLevel = 6;
    	if (id == 5) // balloon
    		maxLevel = 7;
    	if (id == 6) // wizard
    		maxLevel = 6;
    	if (id == 7) // healer
    		maxLevel = 4;
    	if (id == 8) // dragon
    		maxLevel = 5;
    	if (id == 9) // pekka
    		maxLevel = 5;
    	if (id == 10) // Baby Dragon
    		maxLevel = 4;
    	if (id == 11) // Miner
    		maxLevel = 4;
    	if (id == 12) // Minion
    		maxLevel = 7;
    	if (id == 13) // HogRider
    		maxLevel = 6;
    	if (id == 14) // Valkyrie
    		maxLevel = 5;
    	if (id == 15) // Golem
    		maxLevel = 5;
    	if (id == 16) // Witch
    		maxLevel = 3;
    	if (id == 17) // Lava Hound
    		maxLevel = 4;
    	if (id == 18) // Bowler
    		maxLevel = 3;
    	if (id == 19) // LightningSpell
    		maxLevel = 7;
    	if (id == 20) // Healing Spell
    		maxLevel = 6;
    	if (id == 21) // Rage Spell
    		maxLevel = 5;
    	if (id == 22) // Jump Spell
    		maxLevel = 3;
    	if (id == 23) // Freeze Spell
    		maxLevel = 5;
    	
    	if (id == 24) // Clone Spell
    		maxLevel = 4;
    	if (id == 25) // Poison Spell
    		maxLevel = 4;
    	if (id == 26) // Earthquake Spell
    		maxLevel = 4;
    	if (id == 27) // Haste Spell
    		maxLevel = 4;
    	if (id == 28) // Skeleton Spell
    		maxLevel = 4;
    	
    	return maxLevel;
    }
    
	/**
	 * Returns the stored level for the picker's starting value. The branch is chosen by the
	 * PopUpID field but the slot comes from the argument, so the argument has to equal PopUpID, as
	 * imageClick passes it.
	 */
	public int retTroopLevel (int whichTroop) {
		int i;
		if (PopUpID >= 19 && PopUpID <= 24){
			// For example, the rage spell (21) gives spellsLVL[2]. A stored 0 becomes 1 so that
			// the value stays inside the picker's 1..max range.
			int adaptSlot = whichTroop - 19;
			i = spellsLVL[adaptSlot];
			if (i == 0) {
				i = 1;
			}
		}
		else if (PopUpID > 24){
			// For example, haste (27) gives deSpellsLVL[2], with the same 0-to-1 mapping as normal
			// spells.
			int adaptSlot = whichTroop - 25;
			i = deSpellsLVL[adaptSlot];
			if (i == 0) {
				i = 1;
			}
		}
		else {
			// Troop levels are returned as stored, without mapping 0 to 1.
			i = TroopLVL[whichTroop];
		}
		return i;
	}
    
    /**
     * Writes the chosen level to the unit's label and to its array slot, using the same id ranges
     * as PopUpID. An id outside 0–28 matches no branch and changes nothing.
     */
    public void updateTroopLevel (int troopLevel, int whichToUpdate) {
    	if (whichToUpdate == 0) {
    		TextView updateTroopsTV = (TextView) findViewById(
					R.id.barbarianCount);
			updateTroopsTV.setText("Level: " + troopLevel);
			TroopLVL[whichToUpdate] = troopLevel;
    	}
		else if (whichToUpdate == 1) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.archerCount);
			updateTroopsTV.setText("Level: " + troopLevel);
			TroopLVL[whichToUpdate] = troopLevel;
		}
		else if (whichToUpdate == 2) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.goblinCount);
			updateTroopsTV.setText("Level: " + troopLevel);
			TroopLVL[whichToUpdate] = troopLevel;
		}
		else if (whichToUpdate == 3) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.giantCount);
			updateTroopsTV.setText("Level: " + troopLevel);
			TroopLVL[whichToUpdate] = troopLevel;
		}
		else if (whichToUpdate == 4) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.wallbreakerCount);
			updateTroopsTV.setText("Level: " + troopLevel);
			TroopLVL[whichToUpdate] = troopLevel;
		}
		else if (whichToUpdate == 5) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.balloonCount);
			updateTroopsTV.setText("Level: " + troopLevel);
			TroopLVL[whichToUpdate] = troopLevel;
		}
		else if (whichToUpdate == 6) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.wizardCount);
			updateTroopsTV.setText("Level: " + troopLevel);
			TroopLVL[whichToUpdate] = troopLevel;
		}
		else if (whichToUpdate == 7) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.healerCount);
			updateTroopsTV.setText("Level: " + troopLevel);
			TroopLVL[whichToUpdate] = troopLevel;
		}
		else if (whichToUpdate == 8) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.dragonCount);
			updateTroopsTV.setText("Level: " + troopLevel);
			TroopLVL[whichToUpdate] = troopLevel;
		}
		else if (whichToUpdate == 9) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.pekkaCount);
			updateTroopsTV.setText("Level: " + troopLevel);
			TroopLVL[whichToUpdate] = troopLevel;
		}
		else if (whichToUpdate == 10) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.babyDragonCount);
			updateTroopsTV.setText("Level: " + troopLevel);
			TroopLVL[whichToUpdate] = troopLevel;
		}
		else if (whichToUpdate == 11) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.minerCount);
			updateTroopsTV.setText("Level: " + troopLevel);
			TroopLVL[whichToUpdate] = troopLevel;
		}
		else if (whichToUpdate == 12) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.minionCount);
			updateTroopsTV.setText("Level: " + troopLevel);
			TroopLVL[whichToUpdate] = troopLevel;
		}
		else if (whichToUpdate == 13) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.hogriderCount);
			updateTroopsTV.setText("Level: " + troopLevel);
			TroopLVL[whichToUpdate] = troopLevel;
		}
		else if (whichToUpdate == 14) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.valkyrieCount);
			updateTroopsTV.setText("Level: " + troopLevel);
			TroopLVL[whichToUpdate] = troopLevel;
		}
		else if (whichToUpdate == 15) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.golemCount);
			updateTroopsTV.setText("Level: " + troopLevel);
			TroopLVL[whichToUpdate] = troopLevel;
		}
		else if (whichToUpdate == 16) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.witchCount);
			updateTroopsTV.setText("Level: " + troopLevel);
			TroopLVL[whichToUpdate] = troopLevel;
		}
		else if (whichToUpdate == 17) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.lavahound_count);
			updateTroopsTV.setText("Level: " + troopLevel);
			TroopLVL[whichToUpdate] = troopLevel;
		}
		else if (whichToUpdate == 18) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.bowler_count);
			updateTroopsTV.setText("Level: " + troopLevel);
			TroopLVL[whichToUpdate] = troopLevel;
		}
		else if (whichToUpdate == 19) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.spell_lightening_count);
			updateTroopsTV.setText("Level: " + troopLevel);
			// Spell slots are fixed per branch: 19 through 24 store into spellsLVL slots 0 through
			// 5.
			int adaptSlot = 0;
			spellsLVL[adaptSlot] = troopLevel;
		}
		else if (whichToUpdate == 20) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.spell_healing_count);
			updateTroopsTV.setText("Level: " + troopLevel);
			int adaptSlot = 1;
			spellsLVL[adaptSlot] = troopLevel;
		}
		else if (whichToUpdate == 21) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.spell_rage_count);
			updateTroopsTV.setText("Level: " + troopLevel);
			int adaptSlot = 2;
			spellsLVL[adaptSlot] = troopLevel;
		}
		else if (whichToUpdate == 22) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.spell_jump_count);
			updateTroopsTV.setText("Level: " + troopLevel);
			int adaptSlot = 3;
			spellsLVL[adaptSlot] = troopLevel;
		}
		else if (whichToUpdate == 23) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.spell_freeze_count);
			updateTroopsTV.setText("Level: " + troopLevel);
			int adaptSlot = 4;
			spellsLVL[adaptSlot] = troopLevel;
		}
		else if (whichToUpdate == 24) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.spell_clone_count);
			updateTroopsTV.setText("Level: " + troopLevel);
			int adaptSlot = 5;
			spellsLVL[adaptSlot] = troopLevel;
		}
		else if (whichToUpdate == 25) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.spell_poison_count);
			updateTroopsTV.setText("Level: " + troopLevel);
			// Here the slot is derived, 25 − 25 = 0 for poison up to 28 − 25 = 3 for skeleton.
			int adaptSlot = whichToUpdate - 25;
			deSpellsLVL[adaptSlot] = troopLevel;
		}
		else if (whichToUpdate == 26) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.spell_earthquake_count);
			updateTroopsTV.setText("Level: " + troopLevel);
			int adaptSlot = whichToUpdate - 25;
			deSpellsLVL[adaptSlot] = troopLevel;
		}
		else if (whichToUpdate == 27) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.spell_haste_count);
			updateTroopsTV.setText("Level: " + troopLevel);
			int adaptSlot = whichToUpdate - 25;
			deSpellsLVL[adaptSlot] = troopLevel;
		}
		else if (whichToUpdate == 28) {
			TextView updateTroopsTV = (TextView) findViewById(
					R.id.spell_skeleton_count);
			updateTroopsTV.setText("Level: " + troopLevel);
			int adaptSlot = whichToUpdate - 25;
			deSpellsLVL[adaptSlot] = troopLevel;
		}
    	
    	// Logs only the first three dark spell slots after every update, whichever unit was
    	// changed.
    	Log.d("de spells level", deSpellsLVL[0] + " " + deSpellsLVL[1] + " " + deSpellsLVL[2]);
    }
    
    /**
     * Reads the main setup file written by saveData and spreads its space-separated tokens over
     * the building, army camp, troop and spell arrays, then shows the loaded levels. Read errors
     * are only printed, and parsing goes on with whatever text was read.
     */
    public void loadData () throws IOException {
	    Context context = getApplicationContext();
	    // Read Data from File
	    	StringBuilder sb = new StringBuilder();
		    try {
		        // The same name that saveData writes, so the token layout in both methods has to
		        // match position for position.
		        InputStream is = context.openFileInput("saveData1.txt");
		        BufferedReader reader = new BufferedReader(
		        new InputStreamReader(is, "UTF-8"));
		        String line;
		        while((line = reader.readLine()) != null) {
		            // saveData writes a single line ending in a space, so the text read back ends
		            // with " \n", and the split below leaves a final token of "\n" after the last
		            // value.
		            sb.append(line).append("\n");
		        }
		        is.close();
		    }catch(OutOfMemoryError om) {
		        om.printStackTrace();
		    }catch(Exception ex) {
		        ex.printStackTrace();
		    } 
		    String result = sb.toString();
		    // Token layout: 0 is completedSetUp, 1–6 barracks, 7–10 army camps, 11–25 fifteen
		    // troop levels, 26 the spell factory level and 27–31 spells 0–4. A full file gives 33
		    // tokens including the trailing "\n".
		    String[] separatedData = result.split(" ");
		    completedSetUp = Integer.parseInt(separatedData[0]);
		    barracksLVL[0] = Integer.parseInt(separatedData[1]);
	    	barracksLVL[1] = Integer.parseInt(separatedData[2]);
	    	barracksLVL[2] = Integer.parseInt(separatedData[3]);
	    	barracksLVL[3] = Integer.parseInt(separatedData[4]);
	    	barracksLVL[4] = Integer.parseInt(separatedData[5]);
	    	barracksLVL[5] = Integer.parseInt(separatedData[6]);
	    	int i;
	    	int loadArmyCampLVL = 7;
	    	for (i = 0; i < 4; i++) {
	    		try {
	    		// NumberFormat.parse reads the leading number of a token, and a ParseException is
	    		// printed with that camp keeping its previous value. The loop index still
	    		// advances, so later positions are not shifted.
	    		int x = NumberFormat.getInstance().parse(separatedData[loadArmyCampLVL]).intValue();
	    		armyCampLVL[i] = x;
	    		} catch (ParseException e) {
	    			e.printStackTrace();
	    		}
	    		loadArmyCampLVL++;
	    	}
	    	// Troop levels are read from token 11 onward, directly after the four army camp
	    	// levels, for ids 0–9 and 12–16 as saveData writes them.
	    	int loadTroopLVL = 11;
	    	
	    	for (i = 0; i < 15; i++) {
	    		try {
	    		int x = NumberFormat.getInstance().parse(separatedData[loadTroopLVL]).intValue();
	    		// The 15 saved troop values skip slots 10 and 11. For example, i = 9 goes to
	    		// TroopLVL[9] (pekka), while i = 10 goes to TroopLVL[12] (minion) and i = 14 to
	    		// TroopLVL[16] (witch). Slots 10 and 11 are filled by loadMay2016Update.
	    		TroopLVL[i < 10 ? i : i + 2] = x;
	    		} catch (ParseException e) {
	    			e.printStackTrace();
	    		}
	    		loadTroopLVL++;
	    	}
	    	
	    	// Logs the token count and every token, which makes a layout mismatch between save and
	    	// load visible in the log.
	    	Log.d("save", "separatedData.legth() = " + separatedData.length);
	    	for (i = 0;i < separatedData.length; i++) {
		    	Log.d("load", separatedData[i]);
		    	}
	    	// One try covers the factory level and all five spells, so a ParseException at any of
	    	// these tokens stops the rest of the spell loading and leaves the remaining slots at
	    	// their previous values.
	    	try {
	    	spellfactoryLVL = NumberFormat.getInstance().parse(separatedData[loadTroopLVL]).intValue();
	    	loadTroopLVL++;
	    	// Only spells 0–4 are in this file. Spell slot 5 comes from the May 2016 file.
	    	for (i = 0; i < 5; i++) {
	    		Number num = NumberFormat.getInstance().parse(separatedData[loadTroopLVL]);
	    		spellsLVL[i] = num.intValue();
	    		loadTroopLVL++;
	    	}
	    	} catch (ParseException e) {
					e.printStackTrace();
				}

	    	// These labels are provisional. onCreate calls setLevelsOnLoad after all loaders run,
	    	// and that rewrites every label, including the rage spell, which is not set here.
	    	String level = Integer.toString(TroopLVL[0]);
	    	TextView update = (TextView) findViewById(R.id.barbarianCount);
			update.setText("Level: " +level);
			
			level = Integer.toString(TroopLVL[1]);
			TextView update1 = (TextView) findViewById(R.id.archerCount);
			update1.setText("Level: " +level);
			
			level = Integer.toString(TroopLVL[2]);
			TextView update2 = (TextView) findViewById(R.id.goblinCount);
			update2.setText("Level: " +level);
			
			level = Integer.toString(TroopLVL[3]);
			TextView update3 = (TextView) findViewById(R.id.giantCount);
			update3.setText("Level: " +level);
			
			level = Integer.toString(TroopLVL[4]);
			TextView update4 = (TextView) findViewById(R.id.wallbreakerCount);
			update4.setText("Level: " +level);
			
			level = Integer.toString(TroopLVL[5]);
			TextView update5 = (TextView) findViewById(R.id.balloonCount);
			update5.setText("Level: " +level);
			
			level = Integer.toString(TroopLVL[6]);
			TextView update6 = (TextView) findViewById(R.id.wizardCount);
			update6.setText("Level: " +level);
			
			level = Integer.toString(TroopLVL[7]);
			TextView update7 = (TextView) findViewById(R.id.healerCount);
			update7.setText("Level: " +level);
			
			level = Integer.toString(TroopLVL[8]);
			TextView update8 = (TextView) findViewById(R.id.dragonCount);
			update8.setText("Level: " +level);
			
			level = Integer.toString(TroopLVL[9]);
			TextView update9 = (TextView) findViewById(R.id.pekkaCount);
			update9.setText("Level: " +level);
			
			level = Integer.toString(TroopLVL[12]);
			TextView update10 = (TextView) findViewById(R.id.minionCount);
			update10.setText("Level: " +level);
			
			level = Integer.toString(TroopLVL[13]);
			TextView update11 = (TextView) findViewById(R.id.hogriderCount);
			update11.setText("Level: " +level);
			
			level = Integer.toString(TroopLVL[14]);
			TextView update12 = (TextView) findViewById(R.id.valkyrieCount);
			update12.setText("Level: " +level);
			
			level = Integer.toString(TroopLVL[15]);
			TextView update13 = (TextView) findViewById(R.id.golemCount);
			update13.setText("Level: " +level);
			
			level = Integer.toString(TroopLVL[16]);
			TextView update14 = (TextView) findViewById(R.id.witchCount);
			update14.setText("Level: " +level);
			
			// At this point TroopLVL[17] still holds its field default, because loadLavaHounds
			// runs after this method.
			level = Integer.toString(TroopLVL[17]);
			TextView update15 = (TextView) findViewById(R.id.lavahound_count);
			update15.setText("Level: " +level);
			
			level = Integer.toString(spellsLVL[0]);
			TextView update16 = (TextView) findViewById(R.id.spell_lightening_count);
			update16.setText("Level: " +level);
			
			level = Integer.toString(spellsLVL[1]);
			TextView update17 = (TextView) findViewById(R.id.spell_healing_count);
			update17.setText("Level: " +level);
			
			level = Integer.toString(spellsLVL[3]);
			TextView update19 = (TextView) findViewById(R.id.spell_jump_count);
			update19.setText("Level: " +level);
			
			level = Integer.toString(spellsLVL[4]);
			TextView update20 = (TextView) findViewById(R.id.spell_freeze_count);
			update20.setText("Level: " +level);
}
    
    /**
     * Takes the highest level among the regular barracks (slots 0–3) and among the dark barracks
     * (slots 4–5) and converts each into the threshold that canBuildUpToThisTroop expects, then
     * applies all four modes.
     */
    public void whichTroopsAreAvailable() {
    	int maxBarracks = 0;
    	int maxDarkBarracks = 0;
		// A barracks at level 0 never raises the maximum, so with no dark barracks built the dark
		// maximum stays 0.
		for (int i = 0; i < 6; i++) {
			if (i < 4) { 
				if (barracksLVL[i] > maxBarracks) 
					maxBarracks = barracksLVL[i];
			}
			if (i > 3) { 
				if (barracksLVL[i] > maxDarkBarracks) 
					maxDarkBarracks = barracksLVL[i];
			}
		}
		// Regular barracks level N unlocks troop ids 0..N−1. For example, level 1 gives 0, which
		// unlocks only the barbarian, and level 0 gives −1, which locks all of them.
		int MaxBarracksToTroopID = maxBarracks - 1;
		// Dark barracks level N unlocks ids 12..N+11. For example, level 1 gives 12 (minion only),
		// and level 7 gives 18, which reaches the bowler.
		int MaxDarkBarracksToTroopID = maxDarkBarracks + 11;
		canBuildUpToThisTroop(MaxBarracksToTroopID,1);
		canBuildUpToThisTroop(MaxDarkBarracksToTroopID,2);
		canBuildUpToThisTroop(spellfactoryLVL,3);
		canBuildUpToThisTroop(deSpellFactoryLVL,4);
    }
    
    /**
     * Builds the setup file in the exact token order loadData parses, plus a second file of dark
     * spell factory data for loadDESpellFactoryData.
     */
    public void saveData () throws IOException {
	    Context context = getApplicationContext();
    	String FILENAME = "saveData1.txt";
    	String deSpellFactoryFile = "deSpellFactory.txt";
    	// The leading "1 " is token 0, so any later loadData sets completedSetUp to 1. Only the
    	// fifteen troops 0–9 and 12–16 and spells 0–4 go into this file. Troops 17 and 18 and the
    	// newer slots are stored in their own files.
    	String saveData = "1 " + barracksLVL[0] + " " + barracksLVL[1] + " " + barracksLVL[2] + " "
    					       + barracksLVL[3] + " " + barracksLVL[4] + " " + barracksLVL[5] + " "
    					       + armyCampLVL[0] + " " + armyCampLVL[1] + " " + armyCampLVL[2] + " " + armyCampLVL[3] + " "
    					       + TroopLVL[0] + " " + TroopLVL[1] + " " + TroopLVL[2] + " " + TroopLVL[3] + " " + TroopLVL[4] 
    					       + " " + TroopLVL[5] + " " + TroopLVL[6] + " " + TroopLVL[7] + " " + TroopLVL[8] + " " + TroopLVL[9]
    				           + " " + TroopLVL[12] + " " + TroopLVL[13] + " " + TroopLVL[14] + " " + TroopLVL[15] + " " + TroopLVL[16] + " "
    					       + spellfactoryLVL + " " + spellsLVL[0] + " " + spellsLVL[1] + " " + spellsLVL[2] + " " + spellsLVL[3] + " "
    					       + spellsLVL[4] + " "; 
    	// Didn't account for 17 18;
    	       
    	String deSaveData = Integer.toString(deSpellFactoryLVL) + " " + deSpellsLVL[0] + " " + deSpellsLVL[1] + " " + deSpellsLVL[2] + " ";
	    Log.d("save", "saveData.legth() = " + saveData.length());
	    Log.d("save troop", "saveData = " + saveData);
    	// MODE_PRIVATE replaces the whole file on each save, so every field in the format has to
    	// be written every time. A failed open or write goes on to the caller.
    	FileOutputStream fos = context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
    	// Holds the dark spell factory level and the first three dark spell levels, in the
    	// four-token order loadDESpellFactoryData reads. The fourth dark spell is saved by
    	// saveMay2016Update.
    	FileOutputStream deFOS = context.openFileOutput(deSpellFactoryFile, Context.MODE_PRIVATE);
    	// The strings contain only digits and spaces, so the default charset used by getBytes and
    	// the UTF-8 reader used by the loaders produce the same text.
    	fos.write(saveData.getBytes());
    	fos.close();
    	deFOS.write(deSaveData.getBytes());
    	deFOS.close();
    }
    
    /**
     * Redraws every troop and spell label from the arrays and then applies availability. It runs
     * after loading in onCreate and again after a bundle restore.
     */
    public void setLevelsOnLoad () {
	    	// Troop labels show the stored value as it is. Spell labels below map a stored 0 to 1,
	    	// the same way retTroopLevel does, so an unset spell shows level 1.
	    	TextView set = (TextView) findViewById(R.id.barbarianCount);
	    	String LevelToString = Integer.toString(TroopLVL[0]);
	    	set.setText("Level: " + LevelToString);
	    	
			set = (TextView) findViewById(R.id.archerCount);
			LevelToString = Integer.toString(TroopLVL[1]);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.goblinCount);
			LevelToString = Integer.toString(TroopLVL[2]);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.giantCount);
			LevelToString = Integer.toString(TroopLVL[3]);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.wallbreakerCount);
			LevelToString = Integer.toString(TroopLVL[4]);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.balloonCount);
			LevelToString = Integer.toString(TroopLVL[5]);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.wizardCount);
			LevelToString = Integer.toString(TroopLVL[6]);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.healerCount);
			LevelToString = Integer.toString(TroopLVL[7]);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.dragonCount);
			LevelToString = Integer.toString(TroopLVL[8]);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.pekkaCount);
			LevelToString = Integer.toString(TroopLVL[9]);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.babyDragonCount);
			LevelToString = Integer.toString(TroopLVL[10]);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.minerCount);
			LevelToString = Integer.toString(TroopLVL[11]);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.minionCount);
			LevelToString = Integer.toString(TroopLVL[12]);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.hogriderCount);
			LevelToString = Integer.toString(TroopLVL[13]);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.valkyrieCount);
			LevelToString = Integer.toString(TroopLVL[14]);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.golemCount);
			LevelToString = Integer.toString(TroopLVL[15]);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.witchCount);
			LevelToString = Integer.toString(TroopLVL[16]);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.lavahound_count);
			LevelToString = Integer.toString(TroopLVL[17]);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.bowler_count);
			LevelToString = Integer.toString(TroopLVL[18]);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.spell_lightening_count);
			int lvl = spellsLVL[0];
			if (lvl == 0) {
				lvl = 1;
			}
			LevelToString = Integer.toString(lvl);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.spell_healing_count);
			lvl = spellsLVL[1];
			if (lvl == 0) {
				lvl = 1;
			}
			LevelToString = Integer.toString(lvl);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.spell_rage_count);
			lvl = spellsLVL[2];
			if (lvl == 0) {
				lvl = 1;
			}
			LevelToString = Integer.toString(lvl);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.spell_jump_count);
			lvl = spellsLVL[3];
			if (lvl == 0) {
				lvl = 1;
			}
			LevelToString = Integer.toString(lvl);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.spell_freeze_count);
			lvl = spellsLVL[4];
			if (lvl == 0) {
				lvl = 1;
			}
			LevelToString = Integer.toString(lvl);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.spell_clone_count);
			lvl = spellsLVL[5];
			if (lvl == 0) {
				lvl = 1;
			}
			LevelToString = Integer.toString(lvl);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.spell_poison_count);
			lvl = deSpellsLVL[0];
			if (lvl == 0) {
				lvl = 1;
			}
			LevelToString = Integer.toString(lvl);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.spell_earthquake_count);
			lvl = deSpellsLVL[1];
			if (lvl == 0) {
				lvl = 1;
			}
			LevelToString = Integer.toString(lvl);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.spell_haste_count);
			lvl = deSpellsLVL[2];
			if (lvl == 0) {
				lvl = 1;
			}
			LevelToString = Integer.toString(lvl);
			set.setText("Level: " + LevelToString);
			
			set = (TextView) findViewById(R.id.spell_skeleton_count);
			lvl = deSpellsLVL[3];
			if (lvl == 0) {
				lvl = 1;
			}
			LevelToString = Integer.toString(lvl);
			set.setText("Level: " + LevelToString);
			
		// Must come last, so that the "UNAVAILABLE" text for locked units replaces the level text
		// written above.
		whichTroopsAreAvailable();
    }
    
    /**
     * Rotation needs the same redraw as a fresh load, so this simply delegates.
     */
    public void refreshOnScreenOrientationChange() {
    	setLevelsOnLoad();
    }
    
	/**
	 * Returns the bottom edge of a troop's level label, relative to its parent, for use as a
	 * scroll position. An unlisted id, or a view that has not been laid out yet, gives 0.
	 */
	public int scrollBackTo(int id) { 
		int yPosition = 0;
		
		if (id == 0) {
			TextView goHere = (TextView) findViewById(R.id.barbarianCount);
			yPosition = goHere.getBottom();
		}
		
		if (id == 1) {
			TextView goHere = (TextView) findViewById(R.id.archerCount);
			yPosition = goHere.getBottom();
		}
		
		if (id == 2) {
			TextView goHere = (TextView) findViewById(R.id.goblinCount);
			yPosition = goHere.getBottom();
		}
		
		if (id == 3) {
			TextView goHere = (TextView) findViewById(R.id.giantCount);
			yPosition = goHere.getBottom();
		}
		
		if (id == 4) {
			TextView goHere = (TextView) findViewById(R.id.wallbreakerCount);
			yPosition = goHere.getBottom();
		}
		
		if (id == 5) {
			TextView goHere = (TextView) findViewById(R.id.balloonCount);
			yPosition = goHere.getBottom();
		}
		
		if (id == 6) {
			TextView goHere = (TextView) findViewById(R.id.wizardCount);
			yPosition = goHere.getBottom();
		}
		
		if (id == 7) {
			TextView goHere = (TextView) findViewById(R.id.healerCount);
			yPosition = goHere.getBottom();
		}
		
		if (id == 8) {
			TextView goHere = (TextView) findViewById(R.id.dragonCount);
			yPosition = goHere.getBottom();
		}
		
		if (id == 9) {
			TextView goHere = (TextView) findViewById(R.id.pekkaCount);
			yPosition = goHere.getBottom();
		}
		
		// This method has its own numbering: 10–14 are minion through witch, whereas PopUpID uses
		// 12–16 for those troops. Baby dragon, miner, lava hound, bowler and all spells have no
		// entry here.
		if (id == 10) {
			TextView goHere = (TextView) findViewById(R.id.minionCount);
			yPosition = goHere.getBottom();
		}
		
		if (id == 11) {
			TextView goHere = (TextView) findViewById(R.id.hogriderCount);
			yPosition = goHere.getBottom();
		}
		if (id == 12) {
			TextView goHere = (TextView) findViewById(R.id.valkyrieCount);
			yPosition = goHere.getBottom();
		}
		
		if (id == 13) {
			TextView goHere = (TextView) findViewById(R.id.golemCount);
			yPosition = goHere.getBottom();
		}
		
		if (id == 14) {
			TextView goHere = (TextView) findViewById(R.id.witchCount);
			yPosition = goHere.getBottom();
		}
		
		return yPosition;
	}
	
    /**
     * Loads the lava hound level (TroopLVL[17]) from its own file. If the file does not exist yet,
     * it is created with the current value and the slot is set to 1.
     */
    public void loadLavaHounds () {
    	if (fileExistance("saveLavaHounds.txt") == false) {
    		try {
				// On a first run TroopLVL[17] still holds its field default of 1 here, so the new
				// file contains "1 ".
				saveLavaHounds();
			} catch (IOException e) {
				e.printStackTrace();
			}
    		TroopLVL[17] = 1;
    	}
    	else {
    		Context context = getApplicationContext();
    		StringBuilder sb = new StringBuilder();
		    try {
		        InputStream is = context.openFileInput("saveLavaHounds.txt");
		        BufferedReader reader = new BufferedReader(
		        new InputStreamReader(is, "UTF-8"));
		        String line;
		        while((line = reader.readLine()) != null) {
		            sb.append(line).append("\n");
		        }
		        is.close();
		    }catch(OutOfMemoryError om) {
		        om.printStackTrace();
		    }catch(Exception ex) {
		        ex.printStackTrace();
		    } 
		    String result = sb.toString();
		    // The file holds "N " followed by the reader's "\n", so the split gives N as token 0
		    // and "\n" as token 1. A non-numeric token 0 throws out of this method, and from there
		    // out of onCreate.
		    String[] separatedData = result.split(" ");
		    TroopLVL[17] = Integer.parseInt(separatedData[0]);
		    
		    TextView update = (TextView) findViewById(R.id.lavahound_count);
		    update.setText("Level: " + TroopLVL[17]);
    	}
    }
    
    /**
     * Writes only the lava hound level followed by a space. Open and write errors are caught and
     * printed here, so no IOException leaves this method despite its throws clause.
     */
    public void saveLavaHounds () throws IOException {
    	Context context = getApplicationContext();
    	String FILENAME = "saveLavaHounds.txt";
    	
    	String saveData = Integer.toString(TroopLVL[17]) + " ";
    	
	    Log.d("Save Check", saveData);
    	try {
    	FileOutputStream fos = context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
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
     * Same scheme as loadLavaHounds for the bowler level in TroopLVL[18]. A missing file is
     * created with the current value and the slot set to 1, and an existing file supplies token 0.
     */
    public void loadBowlers () {
    	if (fileExistance("saveBowlers.txt") == false) {
    		try {
				saveBowlers();
			} catch (IOException e) {
				e.printStackTrace();
			}
    		TroopLVL[18] = 1;
    	}
    	else {
    		Context context = getApplicationContext();
    		StringBuilder sb = new StringBuilder();
		    try {
		        InputStream is = context.openFileInput("saveBowlers.txt");
		        BufferedReader reader = new BufferedReader(
		        new InputStreamReader(is, "UTF-8"));
		        String line;
		        while((line = reader.readLine()) != null) {
		            sb.append(line).append("\n");
		        }
		        is.close();
		    }catch(OutOfMemoryError om) {
		        om.printStackTrace();
		    }catch(Exception ex) {
		        ex.printStackTrace();
		    } 
		    String result = sb.toString();
		    String[] separatedData = result.split(" ");
		    TroopLVL[18] = Integer.parseInt(separatedData[0]);
		    
		    TextView update = (TextView) findViewById(R.id.bowler_count);
		    update.setText("Level: " + TroopLVL[18]);
    	}
    }
    
    /**
     * Writes only the bowler level followed by a space. As in saveLavaHounds, open and write
     * errors are printed here instead of being thrown.
     */
    public void saveBowlers () throws IOException {
    	Context context = getApplicationContext();
    	String FILENAME = "saveBowlers.txt";
    	
    	String saveData = Integer.toString(TroopLVL[18]) + " ";
    	
	    Log.d("Save Check", saveData);
    	try {
    	FileOutputStream fos = context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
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
	 * Reads the dark spell factory file that saveData writes. There is no existence check, so on a
	 * first run the read error is only printed and the parsing below then works on whatever text
	 * was read.
	 */
	private void loadDESpellFactoryData() {
	    Context context = getApplicationContext();
    	// Read Data from File
    	StringBuilder sb = new StringBuilder();
	    try {
	        InputStream is = context.openFileInput("deSpellFactory.txt");
	        BufferedReader reader = new BufferedReader(
	        new InputStreamReader(is, "UTF-8"));
	        String line;
	        while((line = reader.readLine()) != null) {
	            sb.append(line).append("\n");
	        }
	        is.close();
	    }catch(OutOfMemoryError om) {
	        om.printStackTrace();
	    }catch(Exception ex) {
	        ex.printStackTrace();
	    } 
	    // Tokens 0–3 are the factory level and dark spells 0–2. Slot 3 is left for
	    // loadMay2016Update, which onCreate calls after this method.
	    String[] separatedData = sb.toString().split(" ");
	    deSpellFactoryLVL = Integer.parseInt(separatedData[0]);
	    deSpellsLVL[0] = Integer.parseInt(separatedData[1]);
	    deSpellsLVL[1] = Integer.parseInt(separatedData[2]);
	    deSpellsLVL[2] = Integer.parseInt(separatedData[3]);
	}

    /**
     * Loads the baby dragon, miner, clone spell and skeleton spell levels from their own file,
     * creating the file with defaults on a first run. Because it runs last in onCreate, its values
     * replace anything earlier loaders left in those four slots.
     */
    public void loadMay2016Update () {
    	if (fileExistance("saveMay2016Update.txt") == false) {
    		try {
				// On a first run all four slots still hold their field defaults of 1
				// (loadDESpellFactoryData writes only dark slots 0–2), so the created file reads
				// "1 1 1 1 ".
				saveMay2016Update();
			} catch (IOException e) {
				e.printStackTrace();
			}
    		TroopLVL[10] = 1;
    		TroopLVL[11] = 1;
    		deSpellsLVL[3] =1;
    		spellsLVL[5] = 1;
    	}
    	else {
    		Context context = getApplicationContext();
    		StringBuilder sb = new StringBuilder();
		    try {
		        InputStream is = context.openFileInput("saveMay2016Update.txt");
		        BufferedReader reader = new BufferedReader(
		        new InputStreamReader(is, "UTF-8"));
		        String line;
		        while((line = reader.readLine()) != null) {
		            sb.append(line).append("\n");
		        }
		        is.close();
		    }catch(OutOfMemoryError om) {
		        om.printStackTrace();
		    }catch(Exception ex) {
		        ex.printStackTrace();
		    } 
		    String result = sb.toString();
		    String[] separatedData = result.split(" ");
		    
		    // The token order is TroopLVL[10], TroopLVL[11], spellsLVL[5], deSpellsLVL[3], the
		    // same order saveMay2016Update writes.
		    TroopLVL[10] = Integer.parseInt(separatedData[0]);
		    TroopLVL[11] = Integer.parseInt(separatedData[1]);
		    spellsLVL[5] = Integer.parseInt(separatedData[2]);
		    deSpellsLVL[3] = Integer.parseInt(separatedData[3]);
		    
		    // Like the labels in loadData, these are rewritten by setLevelsOnLoad once onCreate
		    // has finished loading.
		    TextView update = (TextView) findViewById(R.id.babyDragonCount);
		    update.setText("Level: " + TroopLVL[10]);
		    
		    TextView update1 = (TextView) findViewById(R.id.minerCount);
		    update1.setText("Level: " + TroopLVL[11]);
		    
		    TextView update2 = (TextView) findViewById(R.id.spell_clone_count);
		    update2.setText("Level: " + spellsLVL[5]);
		    
		    TextView update3 = (TextView) findViewById(R.id.spell_skeleton_count);
		    update3.setText("Level: " + deSpellsLVL[3]);
    	}
    }
    
    /**
     * Writes the four newer levels as space-separated tokens in the order loadMay2016Update reads
     * them. Open and write errors are printed here instead of reaching the caller.
     */
    public void saveMay2016Update () throws IOException {
    	Context context = getApplicationContext();
    	String FILENAME = "saveMay2016Update.txt";
    	
    	String saveData = Integer.toString(TroopLVL[10]) + " " +
    					  Integer.toString(TroopLVL[11]) + " " +
    					  Integer.toString(spellsLVL[5]) + " " +
    					  Integer.toString(deSpellsLVL[3]) + " ";
    	
	    Log.d("Save Check", saveData);
    	try {
    	FileOutputStream fos = context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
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

}
