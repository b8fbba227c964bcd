package com.melralix.clashofplans;

import android.content.Context;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.ImageView;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Holds the troop, barracks and spell state for this screen. convertToBW_WaitTilThreadFinishes
 * refreshes the troop buttons from this state, and saveData writes it to a file for each slot.
 */
public class MainActivity extends ActionBarActivity {
	
	//flags for the troop buttons shown in black and white
			boolean[] convertToBWCheck;
			//this stores the number of each available troop
			int[] numTroopsAvailable;
			
			
			//spell data
			int spellfactoryLVL;
			/**
			 * spellsLVL and numSpellsToBuild each need at least 5 entries before saveData runs,
			 * because it writes indexes 0 to 4 of both.
			 */
			int[] spellsLVL;
			int[] numSpellsToBuild;
			int spellsRemaining;
			int maxSpellsRemaining;
	
	/**
	 * Nineteen counts, all starting at 0. saveData writes only indexes 0-9 and 12-16.
	 */
	int[] numTroopsToBuild = new int[19];
	
/**
 * For each of the 19 troop buttons whose allowedToEdit flag is set, this shows the _bw image and
 * disables the button when numTroopsAvailable is 0. Otherwise it restores the colour image and
 * re-enables the button. Buttons whose flag is cleared keep whatever state they had. It touches
 * views, so it must run on the UI thread after the layout holding these ids has been set.
 */
public void convertToBW_WaitTilThreadFinishes(boolean[] bwOnFalse){
		
		Log.d("alsdjasl;dfj;asdlfk", "function has been called");
		
			// numTroopsAvailable needs at least 19 entries here, because all 19 allowedToEdit
			// flags start true.
			if(allowedToEdit[0]){
				Log.d("Trial","numTroopsAvailable[0] = "+numTroopsAvailable[0]);
			// Only a count of exactly 0 greys the button out; any other count, including a
			// negative one, enables it.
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
 * Writes one line of 182 space-separated tokens in a fixed order, each followed by a space. A
 * reader must split on spaces and read back in this same order, so adding, removing or moving any
 * field shifts every value after it. Booleans are written as true or false, and x and y in Java's
 * float text form, such as 0.0.
 */
public void saveData(int whichSlot) throws IOException{
		Context context = getApplicationContext();
		// Each slot gets its own file. For example, whichSlot 2 gives troopData2.txt.
		String FILENAME = "troopData"+Integer.toString(whichSlot)+".txt";
		String saveData = "";
		
		//this will add all my list of values into a string seperated by a space
				//which correspond to a numbers value. So by reseperating with a space 
				//I will know where I can seperate the string into the values I want
		
		int i;
		//15 values from numTroopsToBuild, indexes 0-16 skipping index 10 and 11
		for(i=0;i<17;i++){
			// Because indexes 10 and 11 are skipped, the 15 tokens map to indexes 0 to 9 and then
			// 12 to 16, and the read side has to leave the same gap. Every array saved this way
			// needs at least 17 entries.
			if(i==10||i==11){}else{saveData+=numTroopsToBuild[i]+" ";}
		}
		//15 values from allowedToEdit, indexes 0-16 skipping index 10 and 11
		for(i=0;i<17;i++){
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
		
		
		FileOutputStream fos;
		try {
			// MODE_PRIVATE replaces any earlier file of this name in the app's private storage, so
			// each save overwrites the whole slot rather than appending to it.
			fos = context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
		
		try {
			// Every token is plain ASCII text, so the byte encoding used by getBytes does not
			// change the file contents.
			fos.write(saveData.getBytes());
			fos.close();
		} catch (IOException e) {
			// Write and close failures are only printed, so callers never receive an IOException
			// from this body even though the method declares one.
			e.printStackTrace();
		}
		
		} catch (FileNotFoundException e) {
			// If the file cannot be opened, nothing is written and the failure is only printed.
			e.printStackTrace();
		}
		
	}
			
	/**
	 * These must be assigned before saveData runs: barracksLVL with at least 6 entries,
	 * armyCampLVL with at least 4, and TroopLVL with at least 17.
	 */
	int[] barracksLVL;
	int[] armyCampLVL;
	int[] TroopLVL;

	
	/**
	 * Nineteen entries, one for each troop button handled in convertToBW_WaitTilThreadFinishes.
	 * All start true, so every button is refreshed until its flag is cleared. saveData stores only
	 * indexes 0-9 and 12-16.
	 */
	boolean[] allowedToEdit = {true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,
			true,true};
	int totalElixerCost;
	int totalDarkElixerCost;
	
	int PopUpID = 100;

	//this stores the troops capacity of each barracks
	int barracksCapacity[] = {60,75,60,60};
	
	//this stores the number of troops built in each barracks
	int troopsInEachBarracks[] = new int[4];
	//determines the max capacity that barracks can hold
	int maxBarracksCapacity = barracksCapacity[0]+barracksCapacity[1]+barracksCapacity[2]+barracksCapacity[3];
	int maxDarkBarracksCapacity = 100;
	/**
	 * maxBarracksCapacity is 60+75+60+60 = 255, so this starts at 255. Field initializers run in
	 * declaration order, so this line has to stay below the sum, and the sum below
	 * barracksCapacity. Reordering them fails to compile as an illegal forward reference.
	 */
	int barracksCapacityRemaining = maxBarracksCapacity;
	/**
	 * Starts equal to maxDarkBarracksCapacity, which is 100.
	 */
	int darkBarracksCapacityRemaining = maxDarkBarracksCapacity;
	
	/**
	 * All three troop totals start at 200, separate from the 255 barracks total above.
	 */
	int maxTroopsRemaining = 200;
	int troopsRemaining = 200;
	int darkBarracksTroopsRemaining = 200;
	
	//troop slot data
	int[] numSlotsEachTroopCanOccupy;
	/**
	 * saveData reads this array, adjustedTroopSlots and numSlotsEachTroopCanOccupy at indexes up
	 * to 16, so each needs at least 17 entries.
	 */
	int[] maxNumSlotsEachTroopCanOccupy;
	int[] adjustedTroopSlots;
	
	float x;
	float y;
	
	/**
	 * saveData reads indexes up to 16, so this needs at least 17 entries.
	 */
	int[] numTroopsYouCantBuild;
	
	int errorID;
	
	boolean isTheProgressBarOn;
	boolean isThereAnError;
	
	int completedSetUp;
	
	
}
