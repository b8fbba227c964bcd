/*
 * Collects the levels of up to four barracks, two dark barracks, a spell factory and a dark spell
 * factory, then saves them and opens the next wizard step. onCreate fills the fields from two
 * private files, saveData1.txt and deSpellFactory.txt, or from first-run defaults. Image taps open
 * a number picker only after the instructions dialog has been acknowledged. Each picker submit
 * goes through switchWhoIsBuilding, which sets the shared PopUpID slot; updateBarracksLevel and
 * convertToActiveOrBW then keep the field, the level label and the colour or grey image in step.
 * Save and Proceed validates the levels, compacts the barracks slots, writes both files and starts
 * the ArmyCampWizard action; army camp, troop and spell levels are passed through the save file
 * and not edited here.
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.text.ParseException;

public class BarracksWizard extends Activity {
	
	/**
	 * Slot of the building the open picker edits: 0-5 index barracksLVL, 6 is the spell factory
	 * and 7 the dark spell factory. It starts at 100, which matches none of these, until
	 * switchWhoIsBuilding sets it.
	 */
	int PopUpID = 100;
	/**
	 * Slots 0-3 are normal barracks and slots 4-5 are dark barracks; a level of 0 means not built.
	 */
	int barracksLVL[] = {1,0,0,0,0,0};
	int armyCampLVL[] = {1,0,0,0};
	/**
	 * Has seventeen entries, but saveData and loadData carry only the first fifteen, so entries 15
	 * and 16 keep their starting value of 1.
	 */
	int TroopLVL[] = {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
	/**
	 * Set from the first token of saveData1.txt; saveData writes a literal 0 in that position
	 * rather than this field.
	 */
	int completedSetUp = 0;
	/**
	 * Becomes true only when Ok is tapped on the dialog from onResume; until then imageClick
	 * ignores taps.
	 */
	boolean instructionsOnlyOnce = false;
	
	int spellfactoryLVL = 0;
	int spellsLVL[] = {1,1,1,1,1};
	
	int deSpellFactoryLVL = 0;
	int deSpellsLVL[] = {1,1,1};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barracks_wizard_ui);
        try {
    		// With no save file, the slot arrays are cleared and only barracks 1 and army camp 1
    		// are set to level 1, so a new user starts with one built barracks.
    		if(!fileExistance("saveData1.txt")){
    			for(int i = 0; i < 6; i++){
    				barracksLVL[i] = 0;
    				if (i < 4) {
    					armyCampLVL[i] = 0;
    				}
    			}
    			armyCampLVL[0] = 1;
    			barracksLVL[0] = 1;
    			convertToActiveOrBW();
    			updateBarracksLevel(1,0);
    			spellfactoryLVL = 0;
    		} else {
    			// loadData throws IOException when the file can't be read or is empty, and that
    			// lands in the catch below.
    			loadData();
    		}
    		// The dark spell factory is kept in its own file and loaded after the main one;
    		// without that file its level is 0.
    		if(fileExistance("deSpellFactory.txt")) {
    			loadDESpellFactoryData();
    		} else {
    			deSpellFactoryLVL = 0;
    		}
    	} catch (IOException e) {
    		e.printStackTrace();
    		// A save that can't be read shows the first-run levels, as a missing one does.
    		convertToActiveOrBW();
    		updateBarracksLevel(1,0);
    	}
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// This runs on every resume, so the dialog comes back after each pause until Ok is tapped;
    	// dismissing it any other way leaves the flag false.
    	if(instructionsOnlyOnce == false) {
    	AlertDialog.Builder errorMessage = new AlertDialog.Builder(this);
		
		final TextView error = new TextView(this);
		error.setText("Enter the levels of your barracks & spell factory");
		error.setGravity(Gravity.CENTER);
		
		errorMessage.setTitle("Setup (1/3)");
		errorMessage.setView(error);
		errorMessage.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				instructionsOnlyOnce = true;
			}
		});
    	AlertDialog errorDialog = errorMessage.create();
		errorDialog.show();
    	}
    }
    
    @Override
    protected void onSaveInstanceState(Bundle store) {
    	super.onSaveInstanceState(store);
    	// Unsaved picker edits survive recreation through this bundle; otherwise onCreate would
    	// reload only what was last written to the files.
    	store.putInt("PopUpID",PopUpID);
    	store.putIntArray("barracksLVL", barracksLVL);
    	store.putIntArray("armyCampLVL", armyCampLVL);
    	store.putIntArray("TroopLVL", TroopLVL);
    	store.putInt("completedSetUp",completedSetUp);
    	store.putBoolean("instructionsOnlyOnce",instructionsOnlyOnce);
    	store.putInt("spellfactoryLVL",spellfactoryLVL);
    	store.putIntArray("spellsLVL", spellsLVL);
    	store.putInt("deSpellFactoryLVL", deSpellFactoryLVL);
    	store.putIntArray("deSpellsLVL", deSpellsLVL);
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle retrieve) {
    	super.onRestoreInstanceState(retrieve);
    	// This runs after onCreate has loaded the files, so these bundle values replace the file
    	// values. It also restores instructionsOnlyOnce before onResume checks it.
    	PopUpID = retrieve.getInt("PopUpID");
    	barracksLVL = retrieve.getIntArray("barracksLVL");
    	armyCampLVL = retrieve.getIntArray("armyCampLVL");
    	TroopLVL = retrieve.getIntArray("TroopLVL");
    	completedSetUp = retrieve.getInt("completedSetUp");
    	instructionsOnlyOnce = retrieve.getBoolean("instructionsOnlyOnce");
    	spellfactoryLVL = retrieve.getInt("spellfactoryLVL");
    	spellsLVL = retrieve.getIntArray("spellsLVL");
    	deSpellFactoryLVL = retrieve.getInt("deSpellFactoryLVL");
    	deSpellsLVL = retrieve.getIntArray("deSpellsLVL");
    	
		// Labels and images are rebuilt from the restored fields, because onCreate drew them from
		// the files.
		refreshOnScreenOrientationChange();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Reports the menu as created without adding any items.
    	return true;
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		}
		return super.onOptionsItemSelected(item);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the menu key here, and on long press below, keeps the framework from acting on
		// it.
		if(keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}

		return super.onKeyDown(keyCode, event);	    
	}
	
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyLongPress(keyCode, event);
	}
	
	public void imageClick(View view) {
		// Taps are ignored until Ok on the instructions dialog has set this flag.
		if(instructionsOnlyOnce == true){
		try {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			
			// switchWhoIsBuilding sets PopUpID as a side effect, so it must run before the range
			// checks and retBarracksLevel read it.
			String whichBarracks = switchWhoIsBuilding(view);
			alert.setTitle("Building: " + whichBarracks);
			
			final NumberPicker np = new NumberPicker(this);
			np.setMinValue(0);
			
			// Ranges by slot: normal barracks 0-12, dark barracks 0-7, spell factory 0-5, dark
			// spell factory 0-4.
			if(PopUpID < 4) {
				np.setMaxValue(12);
			}
			if(PopUpID == 4 || PopUpID == 5) {
				np.setMaxValue(7);
			}
			if(PopUpID == 6) {
				np.setMaxValue(5);
			}
			if(PopUpID == 7) {
				np.setMaxValue(4);
			}
			
			// The maximum is set before the value because NumberPicker clamps setValue to its
			// current range; with the default maximum of 0, a stored level of 5 would show as 0.
			np.setValue(retBarracksLevel(PopUpID));
			// Wrapping lets the wheel scroll from the top level back round to 0.
			np.setWrapSelectorWheel(true);
			
			alert.setPositiveButton("Submit", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int whichButton) { 
					// Clearing focus makes the picker accept a number typed into its text field
					// before getValue reads it.
					np.clearFocus();
					int numToBuild = np.getValue();
					// PopUpID is read when Submit is tapped; it is not captured when the dialog is
					// built.
					updateBarracksLevel(numToBuild,PopUpID);
					convertToActiveOrBW();
					} 
				});

			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int whichButton) { 
					
					} 
				});
			alert.setView(np);
			alert.show();

			} catch (Throwable e)  {
				e.printStackTrace();
				}
		}
	}

	/**
	 * Shared click handler keyed on the view id; any id other than the two below does nothing.
	 */
	public void ButtonOnClick(View v){
		switch(v.getId()){
		case R.id.resetButton:
			resetBarracksLevels();
			break;
		case R.id.SaveAndProceed:
			try {
				// checkForErrors shows its own dialog and returns true when no normal barracks is
				// built, so nothing is saved in that case.
				if(!checkForErrors()) {
					// Compaction runs before saving so the file holds levels with no gaps.
					// convertToActiveOrBW follows it because levels may move to other slots:
					// levels {0,4,0,0,...} become {4,0,0,0,...}, so barracks 1 turns colour and
					// barracks 2 turns grey.
					RearrangeBarracksBeforeSaving();
					convertToActiveOrBW();
					saveData();
					// The next step is started by its action string rather than its class, and
					// this activity stays on the back stack beneath it.
					Intent openWizard = new Intent("com.melralix.clashofplans.ArmyCampWizard");
					startActivity(openWizard);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
	public String switchWhoIsBuilding(View view){
		// Stays null, and PopUpID keeps its previous value, when the view id matches none of the
		// cases.
		String buildingType = null;
	    switch(view.getId()){
	    // The grey _BW id and the colour id of a building map to the same slot, so tapping either
	    // image opens the same picker.
	    case R.id.barracks1_BW:
	    	PopUpID = 0;
	    	buildingType = "Barracks 1";
	    	break;
	    case R.id.barracks2_BW:
	    	PopUpID = 1;
	    	buildingType = "Barracks 2";
	    	break;
	    case R.id.barracks3_BW:
	    	PopUpID = 2;
	    	buildingType = "Barracks 3";
	    	break;
	    case R.id.barracks4_BW:
	    	PopUpID = 3;
	    	buildingType = "Barracks 4";
	    	break;
	    case R.id.darkBarracks1_BW:
	    	PopUpID = 4;
	    	buildingType = "Dark Barracks 1";
	    	break;
	    case R.id.darkBarracks2_BW:
	    	PopUpID = 5;
	    	buildingType = "Dark Barracks 2";
	    	break;
	    case R.id.spellfactory_bw:
	    	PopUpID = 6;
	    	buildingType = "Spell Factory";
	    	break;
	    //active
	    case R.id.barracks1:
	    	PopUpID = 0;
	    	buildingType = "Barracks 1";
	    	break;
	    case R.id.barracks2:
	    	PopUpID = 1;
	    	buildingType = "Barracks 2";
	    	break;
	    case R.id.barracks3:
	    	PopUpID = 2;
	    	buildingType = "Barracks 3";
	    	break;
	    case R.id.barracks4:
	    	PopUpID = 3;
	    	buildingType = "Barracks 4";
	    	break;
	    case R.id.darkBarracks1:
	    	PopUpID = 4;
	    	buildingType = "Dark Barracks 1";
	    	break;
	    case R.id.darkBarracks2:
	    	PopUpID = 5;
	    	buildingType = "Dark Barracks 2";
	    	break;
	    case R.id.spellfactory:
	    	PopUpID = 6;
	    	buildingType = "Spell Factory";
	    	break;
	    // The dark spell factory is matched only by its colour id.
	    case R.id.de_spellfactory:
	    	PopUpID = 7;
	    	buildingType = "Dark Spell Factory";
	    	break;
	    }
	    return buildingType;
	}

	public void updateBarracksLevel(int Level, int whichToUpdate){
		// Slots 0-5 go to barracksLVL and slots 6 and 7 to the two spell factory fields; any other
		// slot changes nothing. Images are not refreshed here, so callers follow this with
		// convertToActiveOrBW.
		if(whichToUpdate == 0){
            TextView updateTroopsTV = (TextView) findViewById(R.id.barracks1_Level); 
            updateTroopsTV.setText("Level: " + Level);
            barracksLVL[whichToUpdate] = Level;
		} 
		else if(whichToUpdate == 1) {
            TextView updateTroopsTV = (TextView) findViewById(R.id.barracks2_Level); 
            updateTroopsTV.setText("Level: " + Level);
            barracksLVL[whichToUpdate] = Level;
		} 
		else if(whichToUpdate == 2) {
            TextView updateTroopsTV = (TextView) findViewById(R.id.barracks3_Level); 
            updateTroopsTV.setText("Level: " + Level);
            barracksLVL[whichToUpdate] = Level;
		} 
		else if(whichToUpdate == 3) {
            TextView updateTroopsTV = (TextView) findViewById(R.id.barracks4_Level); 
            updateTroopsTV.setText("Level: " + Level);
            barracksLVL[whichToUpdate] = Level;
		} 
		else if(whichToUpdate == 4) {
            TextView updateTroopsTV = (TextView) findViewById(R.id.darkBarracks1_Level); 
            updateTroopsTV.setText("Level: " + Level);
            barracksLVL[whichToUpdate] = Level;
		}
		else if(whichToUpdate == 5) {
            TextView updateTroopsTV = (TextView) findViewById(R.id.darkBarracks2_Level); 
            updateTroopsTV.setText("Level: " + Level);
            barracksLVL[whichToUpdate] = Level;
		}
		else if(whichToUpdate == 6) {
            TextView updateTroopsTV = (TextView) findViewById(R.id.spellfactory_level); 
            updateTroopsTV.setText("Level: " + Level);
            spellfactoryLVL = Level;
		}
		else if(whichToUpdate == 7) {
            TextView updateTroopsTV = (TextView) findViewById(R.id.de_spellfactory_level); 
            updateTroopsTV.setText("Level: " + Level);
            deSpellFactoryLVL = Level;
		}
	}
	
	public int retBarracksLevel(int whichBarracks){
		int retbarracksLVL;
		// Uses the same slot numbering as updateBarracksLevel. Any slot other than 6 or 7 indexes
		// barracksLVL directly, so it must be 0-5 or an ArrayIndexOutOfBoundsException follows.
		if(whichBarracks == 6) {
			retbarracksLVL = spellfactoryLVL;
		} else if(whichBarracks == 7) {
			retbarracksLVL = deSpellFactoryLVL;
		} else {
			retbarracksLVL = barracksLVL[whichBarracks];
		}
		return retbarracksLVL;
	}
	
	public void resetBarracksLevels(){
		// Resets only building levels and labels, back to the first-run state with barracks 1 at
		// level 1. Army camp, troop and spell levels are untouched, and nothing is written to the
		// files until Save and Proceed.
		TextView resetView = (TextView) findViewById(R.id.barracks1_Level); 
		resetView.setText("Level: 1");
		resetView = (TextView) findViewById(R.id.barracks2_Level); 
		resetView.setText("Level: 0");
		resetView = (TextView) findViewById(R.id.barracks3_Level); 
		resetView.setText("Level: 0");
		resetView = (TextView) findViewById(R.id.barracks4_Level); 
		resetView.setText("Level: 0");
		resetView = (TextView) findViewById(R.id.darkBarracks1_Level); 
		resetView.setText("Level: 0");
		resetView = (TextView) findViewById(R.id.darkBarracks2_Level); 
		resetView.setText("Level: 0");
		resetView = (TextView) findViewById(R.id.spellfactory_level); 
		resetView.setText("Level: 0");
		resetView = (TextView) findViewById(R.id.de_spellfactory_level); 
		resetView.setText("Level: 0");
		spellfactoryLVL = 0;
		deSpellFactoryLVL = 0;
		for(int i = 0; i < 6; i++){
			barracksLVL[i] = 0;
		}
		barracksLVL[0] = 1;
		// Images follow the reset levels, so the cleared buildings turn grey.
		convertToActiveOrBW();
	}
	
	public void convertToActiveOrBW(){
		// Each building shows its colour drawable when its level is above 0 and its _bw drawable
		// at 0. The images are set on the colour ids, not on the _BW ids.
		if(barracksLVL[0] > 0) {
			ImageView bw = (ImageView)findViewById(R.id.barracks1);
			bw.setImageResource(R.drawable.barracks);
		} else {
            ImageView bw = (ImageView)findViewById(R.id.barracks1);
            bw.setImageResource(R.drawable.barracks_bw);
		}	
		if(barracksLVL[1] > 0) {
			ImageView bw = (ImageView)findViewById(R.id.barracks2);
			bw.setImageResource(R.drawable.barracks);
		} else {
            ImageView bw = (ImageView)findViewById(R.id.barracks2);
            bw.setImageResource(R.drawable.barracks_bw);
		}	
		if(barracksLVL[2] > 0) {
			ImageView bw = (ImageView)findViewById(R.id.barracks3);
			bw.setImageResource(R.drawable.barracks);
		} else {
            ImageView bw = (ImageView)findViewById(R.id.barracks3);
            bw.setImageResource(R.drawable.barracks_bw);
		}	
		if(barracksLVL[3] > 0) {
			ImageView bw = (ImageView)findViewById(R.id.barracks4);
			bw.setImageResource(R.drawable.barracks);
		} else {
            ImageView bw = (ImageView)findViewById(R.id.barracks4);
            bw.setImageResource(R.drawable.barracks_bw);
		}	
		if(barracksLVL[4] > 0) {
			ImageView bw = (ImageView)findViewById(R.id.darkBarracks1);
			bw.setImageResource(R.drawable.darkbarracks);
		} else {
            ImageView bw = (ImageView)findViewById(R.id.darkBarracks1);
            bw.setImageResource(R.drawable.darkbarracks_bw);
		}	
		if(barracksLVL[5] > 0) {
			ImageView bw = (ImageView)findViewById(R.id.darkBarracks2);
			bw.setImageResource(R.drawable.darkbarracks);
		} else {
            ImageView bw = (ImageView)findViewById(R.id.darkBarracks2);
            bw.setImageResource(R.drawable.darkbarracks_bw);
		}	
		if(spellfactoryLVL > 0) {
			ImageView bw = (ImageView)findViewById(R.id.spellfactory);
			bw.setImageResource(R.drawable.spellfactory);
		} else {
            ImageView bw = (ImageView)findViewById(R.id.spellfactory);
            bw.setImageResource(R.drawable.spellfactory_bw);
		}	
		if(deSpellFactoryLVL > 0) {
			ImageView bw = (ImageView)findViewById(R.id.de_spellfactory);
			bw.setImageResource(R.drawable.de_spellfactory);
		} else {
            ImageView bw = (ImageView)findViewById(R.id.de_spellfactory);
            bw.setImageResource(R.drawable.de_spellfactory_bw);
		}	
	}
    
    public void saveData() throws IOException{

    	Context context = getApplicationContext();
    	String FILENAME = "saveData1.txt";
    	String deSpellFactoryFile = "deSpellFactory.txt";
		String saveData; 
		String deSaveData;
    	// Space-separated tokens, each followed by a space: a literal 0, barracks at tokens 1-6,
    	// army camps at 7-10, TroopLVL[0..14] at 11-25, the spell factory at 26 and five spells at
    	// 27-31, 32 tokens in all. loadData reads the same positions.
    	saveData = "0 " +
    			barracksLVL[0] + " " + barracksLVL[1] + " " + barracksLVL[2] +
    			" " + barracksLVL[3] + " " + barracksLVL[4] + " " + barracksLVL[5] +
    			" " + armyCampLVL[0] + " " + armyCampLVL[1] + " " +
    			armyCampLVL[2] + " " + armyCampLVL[3] + " " + TroopLVL[0] +" " +
    			TroopLVL[1] +" " + TroopLVL[2] + " " + TroopLVL[3] + " " +
    			TroopLVL[4] +" " + TroopLVL[5] +" " + TroopLVL[6] + " " +
    			TroopLVL[7] +" " + TroopLVL[8] +" " + TroopLVL[9] + " " +
    			TroopLVL[10] + " " + TroopLVL[11] +" " + TroopLVL[12] + " " +
    			TroopLVL[13] +" " + TroopLVL[14] +" " + spellfactoryLVL + " " +
    			spellsLVL[0] + " " + spellsLVL[1] + " " + spellsLVL[2] + " " +
    			spellsLVL[3] + " " + spellsLVL[4] + " ";
		
    	// Four tokens: the dark spell factory level, then its three spell levels, read back by
    	// loadDESpellFactoryData.
    	deSaveData = "" + Integer.toString(deSpellFactoryLVL) + " "
    			+ deSpellsLVL[0] + " " + deSpellsLVL[1] + " " + deSpellsLVL[2] + " ";
    	
    	Log.d("save", "saveData.legth() = " + saveData.length());
    	Log.d("save barr", "saveData = " + saveData);
    	
    	// A failed open or write goes on to the caller, so the next step does not open on it.
    	FileOutputStream fos = context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
    	// Both streams use MODE_PRIVATE, which replaces a file's earlier contents instead of
    	// appending to them.
    	FileOutputStream deFOS = context.openFileOutput(deSpellFactoryFile, Context.MODE_PRIVATE);
    	// getBytes uses the platform default charset; the text is only ASCII digits and spaces,
    	// which loadData reads back as UTF-8.
    	fos.write(saveData.getBytes());
    	fos.close();
    	deFOS.write(deSaveData.getBytes());
    	deFOS.close();
    }
    
    public boolean checkAtLeastOneBarracks() {
    	boolean atLeastOneBarracks = false;
    	// Only slots 0-3 are checked, so built dark barracks alone do not count: {0,0,0,0,3,0}
    	// gives false.
    	for(int i = 0; i < 4; i++) {
    		if(barracksLVL[i] > 0) {
    			atLeastOneBarracks = true;
    		}
    	}
    	return atLeastOneBarracks;
    }
    
    public boolean checkForErrors() {
		boolean anyErrors = false;
		//check if theres at least one barracks
		if(checkAtLeastOneBarracks() == false) {
			anyErrors = true;
			
			AlertDialog.Builder errorMessage = new AlertDialog.Builder(this);
			
			final TextView error = new TextView(this);
			error.setText("You must have at least one barracks.");
			error.setGravity(Gravity.CENTER);
			
			errorMessage.setTitle("Error");
			errorMessage.setView(error);
			errorMessage.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					//Do nothing.
				}
			});
			AlertDialog errorDialog = errorMessage.create();
			errorDialog.show();
		}
		return anyErrors;
    }
    
    public void loadData() throws IOException {
    	Context context = getApplicationContext();
        InputStream is;
        StringBuilder sb = new StringBuilder();

		try {
			is = context.openFileInput("saveData1.txt");
		
	        // Each line gets a newline appended. The saved file is one line, so the text ends in a
	        // space and a newline, and splitting it yields one extra final token holding only the
	        // newline, which is never read.
	        BufferedReader reader = new BufferedReader(new InputStreamReader(
	                is, "UTF-8"));
	        for (String line; (line = reader.readLine()) != null;) {
	            sb.append(line).append("\n");
	        }
	        is.close();
	    } catch (final OutOfMemoryError om) {
	        om.printStackTrace();
	    } catch (Exception ex) {	
	        // Wrapping keeps the original cause while fitting the IOException that onCreate
	        // catches.
	        throw new IOException("saveData1.txt could not be read", ex);
        }
	    String result = sb.toString();
	    // A file left empty by an interrupted save holds no levels to load.
	    if (result.trim().isEmpty()) {
	        throw new IOException("saveData1.txt is empty");
	    }
	    String[] separatedData = result.split(" ");
	    int loadArmyCampLVL;
	    int loadTroopLVL;
	    int i;
	    // Token positions follow the layout in saveData. Integer.parseInt throws
	    // NumberFormatException, not IOException, on a token that is not a whole number.
	    completedSetUp = Integer.parseInt(separatedData[0]);
	    barracksLVL[0] = Integer.parseInt(separatedData[1]);
	    barracksLVL[1] = Integer.parseInt(separatedData[2]);
	    barracksLVL[2] = Integer.parseInt(separatedData[3]);
	    barracksLVL[3] = Integer.parseInt(separatedData[4]);
	    barracksLVL[4] = Integer.parseInt(separatedData[5]);
	    barracksLVL[5] = Integer.parseInt(separatedData[6]);
	    loadArmyCampLVL = 7;
	    // The index advances after a ParseException too, so the next read takes the next token.
	    for(i = 0; i < 4; i++) {
	    	int x;
			try {
				// NumberFormat.parse reads the leading number and ignores any trailing text, so a
				// token such as a 3 followed by a newline still gives 3. It throws ParseException
				// only when no number starts the token, and then this camp keeps its previous
				// level.
				x = NumberFormat.getInstance().parse(separatedData[loadArmyCampLVL]).intValue();
		    	armyCampLVL[i] = x;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			loadArmyCampLVL++;
    	}
	    loadTroopLVL = 11;
	    // Fifteen troop tokens, 11-25, fill TroopLVL[0..14], which leaves loadTroopLVL at 26, the
	    // spell factory token.
	    for(i = 0; i < 15; i++) {
	    	int x;
			try {
				x = NumberFormat.getInstance().parse(separatedData[loadTroopLVL]).intValue();
		    	TroopLVL[i] = x;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			loadTroopLVL++;
    	}
	    Log.d("save", "separatedData.legth() = " + separatedData.length);
	    for(i = 0; i < separatedData.length; i++) {
	    	Log.d("load",""+separatedData[i]);
	    }
	    // Unlike the loops above, one try covers the spell factory and all five spells, so a
	    // ParseException stops at that token and leaves it and every later spell level unchanged.
	    try {
			spellfactoryLVL = NumberFormat.getInstance().parse(separatedData[loadTroopLVL]).intValue();
			loadTroopLVL++;
			for(i = 0; i < 5; i++) {
				Number num;
				num = NumberFormat.getInstance().parse(separatedData[loadTroopLVL]);
				spellsLVL[i] = num.intValue();
				loadTroopLVL++;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	    // The dark spell factory label is not set here; loadDESpellFactoryData sets it.
	    convertToActiveOrBW();
	    String level = Integer.toString(barracksLVL[0]);
        TextView barracks1View = (TextView) findViewById(R.id.barracks1_Level); 
    	barracks1View.setText("Level: " +level);
    	level = Integer.toString(barracksLVL[1]);
        TextView barracks2View = (TextView) findViewById(R.id.barracks2_Level); 
    	barracks2View.setText("Level: " +level);
    	level = Integer.toString(barracksLVL[2]);
        TextView barracks3View = (TextView) findViewById(R.id.barracks3_Level); 
    	barracks3View.setText("Level: " +level);
    	level = Integer.toString(barracksLVL[3]);
        TextView barracks4View = (TextView) findViewById(R.id.barracks4_Level); 
    	barracks4View.setText("Level: " +level);
    	level = Integer.toString(barracksLVL[4]);
        TextView darkBarracks1View = (TextView) findViewById(R.id.darkBarracks1_Level); 
    	darkBarracks1View.setText("Level: " +level);
    	level = Integer.toString(barracksLVL[5]);
        TextView darkBarracks2View = (TextView) findViewById(R.id.darkBarracks2_Level); 
    	darkBarracks2View.setText("Level: " +level);
    	level = Integer.toString(spellfactoryLVL);
        TextView spellfactoryView = (TextView) findViewById(R.id.spellfactory_level); 
    	spellfactoryView.setText("Level: " +level);
	}
    
    private void loadDESpellFactoryData() {
    	Context context = getApplicationContext();
        InputStream is;
        StringBuilder sb = new StringBuilder();

		// Unlike loadData, read failures here are only printed, so parsing goes on with whatever
		// text was read.
		try {
			is = context.openFileInput("deSpellFactory.txt");
		
	        BufferedReader reader = new BufferedReader(new InputStreamReader(
	                is, "UTF-8"));
	        for (String line; (line = reader.readLine()) != null;) {
	            sb.append(line).append("\n");
	        }
	        is.close();
	    } catch (final OutOfMemoryError om) {
	        om.printStackTrace();
	    } catch (Exception ex) {	
	        ex.printStackTrace();
        }
	    String result = sb.toString();
	    // Tokens 0-3 follow the layout of deSaveData; the trailing newline lands in a fifth token
	    // that is not read.
	    String[] separatedData = result.split(" ");
	    deSpellFactoryLVL = Integer.parseInt(separatedData[0]);
	    deSpellsLVL[0] = Integer.parseInt(separatedData[1]);
	    deSpellsLVL[1] = Integer.parseInt(separatedData[2]);
	    deSpellsLVL[2] = Integer.parseInt(separatedData[3]);
	    // This redraws every building's image from the current fields, not just the dark spell
	    // factory's.
	    convertToActiveOrBW();
		String level = Integer.toString(deSpellFactoryLVL);
        TextView update = (TextView) findViewById(R.id.de_spellfactory_level); 
        update.setText("Level: " + level);
	}
    
	public boolean fileExistance(String fname){
		// getFileStreamPath points into the same private directory that openFileOutput and
		// openFileInput use, so this checks the same files that saveData writes.
		File file = getBaseContext().getFileStreamPath(fname);
		return file.exists();   
	}
	
	public void RearrangeBarracksBeforeSaving() {
		//Rearrange the barracks in order from 1 - 6, no empty spaces
		//for example, barracks 1 and 3 are built, move level from
		//barracks3 into barracks2
		//creating a temporary array tempBarracksLVL
		int tempBarracksLVL[] = {100,100,100,100,100,100};
		// counter is the next free slot, starting at 0. A value of 100 marks an unfilled slot;
		// picker levels top out at 12, so no picked level equals it.
		int counter = 0;
		for(int i = 0; i < 4; i++){
			if(barracksLVL[i] > 0) {
				tempBarracksLVL[counter] = barracksLVL[i];
				counter++;
			}
		} 
		//now need to go through ints that were 100 and set it equal to 0
		for(int i = 0; i < 4; i++){
			if(tempBarracksLVL[i] == 100){
				tempBarracksLVL[i] = 0;
				counter++;
			}
		}
		//now perform same for dark barracks
		//cant be greater than 2
		for(int i = 4; i < 6; i++){
			if(barracksLVL[i] > 0) {
				tempBarracksLVL[counter] = barracksLVL[i];
				counter++;
			}
		} 
		//now need to go through ints that were 100 and set it equal to 0
		for(int i = 4; i < 6; i++){
			if(tempBarracksLVL[i] == 100){
				tempBarracksLVL[i] = 0;
				counter++;
			}
		}
		//now set barracksLVL equal to temp
		for(int i = 0; i < 6; i++) {
			barracksLVL[i] = tempBarracksLVL[i];
			updateBarracksLevel(barracksLVL[i],i);
		}
	}
	
	public boolean newUserOrEditing() {
		// True only when every army camp level is 0. First-run setup in onCreate sets army camp 1
		// to level 1, so after that setup this returns false.
		boolean newUser = true;
		//if any army camp level is greater than 0
		for(int i = 0; i < 4; i++){
			if(armyCampLVL[i] > 0){
				newUser = false;
			}
		}
		return newUser;
	}
	
	public void refreshOnScreenOrientationChange() {
		convertToActiveOrBW();
		// Unlike loadData, this also relabels the dark spell factory, since every field comes from
		// the bundle at once.
		String level = Integer.toString(barracksLVL[0]);
        TextView barracks1View = (TextView) findViewById(R.id.barracks1_Level); 
    	barracks1View.setText("Level: " +level);
    	level = Integer.toString(barracksLVL[1]);
        TextView barracks2View = (TextView) findViewById(R.id.barracks2_Level); 
    	barracks2View.setText("Level: " +level);
    	level = Integer.toString(barracksLVL[2]);
        TextView barracks3View = (TextView) findViewById(R.id.barracks3_Level); 
    	barracks3View.setText("Level: " +level);
    	level = Integer.toString(barracksLVL[3]);
        TextView barracks4View = (TextView) findViewById(R.id.barracks4_Level); 
    	barracks4View.setText("Level: " +level);
    	level = Integer.toString(barracksLVL[4]);
        TextView darkBarracks1View = (TextView) findViewById(R.id.darkBarracks1_Level); 
    	darkBarracks1View.setText("Level: " +level);
    	level = Integer.toString(barracksLVL[5]);
        TextView darkBarracks2View = (TextView) findViewById(R.id.darkBarracks2_Level); 
    	darkBarracks2View.setText("Level: " +level);
        TextView spellfactoryView = (TextView) findViewById(R.id.spellfactory_level); 
      	spellfactoryView.setText("Level: " + spellfactoryLVL);
        TextView SpellfactoryView = (TextView) findViewById(R.id.de_spellfactory_level); 
      	SpellfactoryView.setText("Level: " + deSpellFactoryLVL);
	}
}
