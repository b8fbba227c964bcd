package com.melralix.clashofplans;
import android.content.Context;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Holds the army-planning state in parallel arrays indexed by troop number. It saves that state to
 * app-private text files: one per save slot, one bowler file per slot, single files for indexes 17
 * and 18 and for the four values in saveMay2016Update.txt, and a list of five slot names.
 */
public class MainActivity extends ActionBarActivity{
	
	/**
	 * There are 19 troop indexes. loadLavaHounds uses index 17 and the bowler methods use index
	 * 18, each with its own file.
	 */
	int[] numTroopsToBuild = new int[19];
	/**
	 * All 19 start editable. loadData overwrites only 15 of them, leaving 10, 11, 17 and 18 as
	 * they were.
	 */
	boolean[] allowedToEdit = {true,true,true,true,true,true,true,true,
			true,true,true,true,true,true,true,true,true,true,true};
	int PopUpID = 100;
	int[] barracksCapacity = {60,75,60,60};
	int[] troopsInEachBarracks = new int[4];
	/**
	 * This is computed once at construction from the defaults above: 60+75+60+60 = 255. It is not
	 * recomputed when loadData replaces barracksCapacity; loadData reads it from token 64 instead.
	 * barracksCapacity must stay declared above this initializer.
	 */
	int maxBarracksCapacity = barracksCapacity[0] + barracksCapacity[1]
			+ barracksCapacity[2] + barracksCapacity[3];
	int maxDarkBarracksCapacity = 100;
	/**
	 * This starts at 255, the full capacity, since nothing is queued yet.
	 */
	int barracksCapacityRemaining = maxBarracksCapacity;
	int darkBarracksCapacityRemaining = maxDarkBarracksCapacity;
	int maxTroopsRemaining=200;
	int troopsRemaining=200;
	int darkBarracksTroopsRemaining=200;
	int[] barracksLVL;
	int[] armyCampLVL;
	int[] TroopLVL;
	int completedSetUp;
	int[] numSlotsEachTroopCanOccupy;
	int[]maxNumSlotsEachTroopCanOccupy;
	int[] adjustedTroopSlots;
	int totalElixerCost;
	int totalDarkElixerCost;
	float x;
	float y;
	int[] numTroopsYouCantBuild;
	int errorID;
	boolean isTheProgressBarOn = false;
	boolean isThereAnError = false;
	boolean[] convertToBWCheck;
	int[] numTroopsAvailable;
	String[] filenames;
	int spellfactoryLVL;
	int[] spellsLVL;
	int[] numSpellsToBuild;
	int spellsRemaining;
	int maxSpellsRemaining;
	int[] deSpellsLVL;
	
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
	        // The slot number picks the file, e.g. slot 3 reads troopData3.txt.
	        InputStream is = context.openFileInput("troopData"+Integer.toString(whichOne)+".txt");
	        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8")); 
	        String line = null;
	        while ((line = reader.readLine()) != null) {
	            // readLine drops the line break and one "\n" is added back per line. The last
	            // token carries that newline unless the writer ended with a space, and
	            // Integer.parseInt rejects "12\n".
	            sb.append(line).append("\n");
	        }
        is.close();
	    } catch (OutOfMemoryError om) {
	    	om.printStackTrace(); } 
	    catch (Exception ex) {
	        ex.printStackTrace();
	    }
		String result = sb.toString();
		int adjustSlot = 0;
		
		// The slot holds 182 tokens, 0 to 181. Each adjustSlot is the previous offset plus that
		// group's count, e.g. 49+15=64. A new field must go after 181, or every later offset
		// moves. A missing file leaves sb empty, "" splits into one empty token, and the first
		// parseInt throws NumberFormatException out of this method. A shorter file throws
		// ArrayIndexOutOfBoundsException instead.
		String[] separatedData = result.split(" ");

		/*
		 * 15 troops...args
		 */
		for (int i = 0; i<15; i++)
		{
			// Indexes 10 and 11 are skipped: the 15 saved values fill indexes 0-9 and 12-16, so
			// token 12 lands in numTroopsToBuild[14]. Indexes 10, 11, 17 and 18 are never read
			// from this file. Changing this mapping shifts every later troop in existing saves.
			if(i>=10){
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
				allowedToEdit[i+2] = Boolean.parseBoolean(separatedData[i+adjustSlot]); }
			else{
				allowedToEdit[i] = Boolean.parseBoolean(separatedData[i+adjustSlot]); }
		}
		/*
		 * 1 PopUpID arg
		 */
		adjustSlot = 30;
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
		// TroopLVL is filled as 0-14 without the skip the other 15-value groups use, so
		// TroopLVL[i] is token 49+i.
		for (int i = 0; i<15; i++){
			TroopLVL[i] = Integer.parseInt(separatedData[i+adjustSlot]);
		}
		/*
		 * 1 maxBarracksCapacity arg
		 */
		adjustSlot = 64;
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
		errorID = Integer.parseInt(separatedData[adjustSlot]);
		/*
		 * 1 isTheProgressBarOn arg
		 */
		adjustSlot = 137;
		// Boolean.parseBoolean never throws. Any token other than "true" (any case) becomes false,
		// so a misaligned boolean slot fails silently where an int slot would throw.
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
		maxSpellsRemaining = Integer.parseInt(separatedData[adjustSlot]);
		
	}
	
	public void setFileNames() throws IOException{
		Context context = getApplicationContext();
		String FILENAME = "fileNames.txt";
		String saveData = "";
		for (int i=0; i<5; i++)
		{
			// Every name is followed by a comma, including the last, so the reader sees five names
			// and then the newline token. A name that contains a comma shifts the names after it.
			saveData += filenames[i] + ",";
		}
	      FileOutputStream fos;
		try {
			// MODE_PRIVATE replaces any existing file rather than appending, so each save rewrites
			// the whole content.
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
		String result = sb.toString();
		
		String[] separatedData = result.split(",");
		// A missing file is caught above and leaves result empty, so all five names fall back to
		// empty0 to empty4. A file with fewer than five commas instead throws
		// ArrayIndexOutOfBoundsException in the loop below.
		if (result.length()<1){
			for (int i=0; i<5; i++)
			{
				filenames[i] = "empty"+Integer.toString(i);
			}
			return;
		}
		for (int i=0; i<5; i++)
		{
			filenames[i] = separatedData[i];
		}
		
	}
	
	public void loadLavaHounds() {
		// On first run the file is written from the current TroopLVL[17] before the level is set
		// to 1, so the file holds the value from before that assignment. The label is only updated
		// when the file already exists.
		if (!fileExistance("saveLavaHounds.txt") ){
			try {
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
		TroopLVL[17] = Integer.parseInt(separatedData[0]);
		TextView numLavahoundsToBuild = (TextView)
				findViewById(R.id.lavahound_count);
		numLavahoundsToBuild = (TextView) 
				findViewById(R.id.lavahound_count);
		numLavahoundsToBuild.setText("Currently: "+
				Integer.toString(TroopLVL[17]));
	}
	}
	
	public void saveLavaHounds() throws IOException
	{
		Context context = getApplicationContext();
		String FILENAME = "saveLavaHounds.txt";
		String saveData = "";
		// The trailing space puts the newline added by the reader into its own token, so
		// separatedData[0] is just the number.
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
		TroopLVL[18] = Integer.parseInt(separatedData[0]);
		TextView numNext = (TextView)
				findViewById(R.id.bowler_count);
		numNext = (TextView) 
				findViewById(R.id.bowler_count);
		numNext.setText("Currently: "+
				Integer.toString(TroopLVL[18]));
	}
	}
	public void saveBowlers() throws IOException
	{
		Context context = getApplicationContext();
		String FILENAME = "saveBowlers.txt";
		String saveData = "";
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
	
	public void loadMay2016Update() {
		if (!fileExistance("saveMay2016Update.txt") ){
			try {
				saveMay2016Update();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// This is the same first-run pattern for four values. The file is written before these
			// assignments, so it holds the earlier values.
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
		// spellsLVL[5] and deSpellsLVL[3] come only from this file; loadData fills spellsLVL 0 to
		// 4.
		spellsLVL[5] = Integer.parseInt(separatedData[2]);
		deSpellsLVL[3] = Integer.parseInt(separatedData[3]);
		//baby, miner, cloning, skeleton
		TextView babyperBoy = (TextView)
				findViewById(R.id.babyDragonCount);
		babyperBoy = (TextView) 
				findViewById(R.id.babyDragonCount);
		babyperBoy.setText("Currently: "+
				Integer.toString(numTroopsToBuild[10]));
		TextView dig = (TextView)
				findViewById(R.id.minerCount);
		dig = (TextView) 
				findViewById(R.id.minerCount);
		dig.setText("Currently: "+
				Integer.toString(numTroopsToBuild[11]));
		TextView cloned = (TextView)
				findViewById(R.id.spell_clone_count);
		cloned = (TextView) 
				findViewById(R.id.spell_clone_count);
		cloned.setText("Currently: "+
				Integer.toString(numSpellsToBuild[5]));
		TextView ribs = (TextView)
				findViewById(R.id.spell_skeleton_count);
		ribs = (TextView) 
				findViewById(R.id.spell_skeleton_count);
		ribs.setText("Currently: "+
				Integer.toString(numSpellsToBuild[3]));
		}
	}
	
	public void saveMay2016Update() throws IOException
	{
		Context context = getApplicationContext();
		String FILENAME = "saveMay2016Update.txt";
		String saveData = "";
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
		// Each save slot has its own bowler file, e.g. slot 2 writes bowlers2.txt, alongside that
		// slot's troopData file.
		String FILENAME = "bowlers"+Integer.toString(whichSlot)+".txt";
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
	
	public void loadBowlers_MultipleFiles(int whichSlot) {
		// There is no else here, so a missing file is written from the current fields and then
		// read straight back below.
		if (!fileExistance("bowlers"+Integer.toString(whichSlot)+".txt") ){
			try {
				saveBowlers_MultipleFiles(whichSlot);
			} catch (IOException e) {
				e.printStackTrace();
			}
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
	
	
}
