package com.melralix.clashofplans;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

/*
 * Troop and spell counters: updating the count shown for each unit, reading a
 * count back, and resetting all counters and headers to their starting values.
 */
public class MainActivity extends ActionBarActivity {
	
	/**
	 * Troop codes 0-18 index this array, and each troop code must line up with the same slot in
	 * allowedToEdit.
	 */
	int[] numTroopsToBuild = new int[19];     // one entry per troop
	boolean[] allowedToEdit = {true, true, true, true, true, true, true, true, true, true, true, true, true, true, true,
			true, true, true, true};
	
	/**
	 * Computed once, when the activity object is built, as the sum of the first four
	 * barracksCapacity entries. Later changes to that array do not update it, so anything that
	 * changes barracksCapacity must recompute this total.
	 */
	int maxBarracksCapacity = barracksCapacity[0] + barracksCapacity[1] +
			                  barracksCapacity[2] + barracksCapacity[3];
	int maxDarkBarracksCapacity = 100;
	
	/**
	 * Must stay below maxBarracksCapacity, because field initializers run top to bottom. Declared
	 * above it, this would copy 0.
	 */
	int barracksCapacityRemaining = maxBarracksCapacity;
	int darkBarracksCapacityRemaining = maxDarkBarracksCapacity;
	
	
	/**
	 * Army size limit. resetTroopsAndHeader restores troopsRemaining to this and shows it as
	 * "(200/200)".
	 */
	int maxTroopsRemaining = 200;
	int troopsRemaining = maxTroopsRemaining;
	
	/**
	 * These troop arrays and numSpellsToBuild are not allocated here. They must hold at least 19
	 * entries (10 for spells) before resetTroopsAndHeader runs, or its loops throw.
	 */
	int[] numSlotsEachTroopCanOccupy;
	int[] maxNumSlotsEachTroopCanOccupy;
	int[] adjustedTroopSlots;
	
	int totalElixerCost = 0;
	int totalDarkElixerCost = 0;
	
	int[] numTroopsYouCantBuild;
	boolean isThereAnError;
	int[] numTroopsAvailable;
	
	int spellfactoryLVL = 0;
	int[] numSpellsToBuild;
	
	int spellsRemaining;
	int maxSpellsRemaining;
	
	/**
	 * Sets one unit's count and its "Currently: N" label. Codes 0-18 are troops and go to
	 * numTroopsToBuild[code]. Codes 19-28 are spells and go to numSpellsToBuild[code - 19], so 22
	 * (jump) lands in slot 3. Any other code changes nothing and throws nothing. No limit or
	 * capacity check is made here, so the caller must pass a count already allowed.
	 */
	public void updateNumTroopsToBuild(int numToBuild, int whichToUpdate)
	{
		TextView view = (TextView)findViewById(R.id.barbarianCount);
		TextView updateTroopsTV;
		
		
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
	 * Reads back a count using the same codes as updateNumTroopsToBuild. For example, 25 maps to
	 * spell slot 6.
	 */
	public int  retNumTroops(int whichTroop)
	{
		// Only the upper bound is checked. A negative code reaches the troop array and throws, and
		// any code above 28 overruns the spell array.
		if(whichTroop < 19)          // a troop
			return numTroopsToBuild[whichTroop];
		
		else                         // its a spell
		{
			int adaptSlot = whichTroop - 19;	
			
			return numSpellsToBuild[adaptSlot];
		}
	}
	
	
	
	/**
	 * Clears every count, cost and capacity back to its maximum and refreshes the headers. Labels
	 * are cleared only for troops still editable and for spells the current spellfactoryLVL
	 * unlocks, but the stored counts are zeroed for all units either way.
	 */
	public void resetTroopsAndHeader()
	{
		TextView reset;
		
		reset = (TextView) findViewById(R.id.barbarianCount);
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
		// The level thresholds differ per spell. Lightning and poison need 1, healing and
		// earthquake 2, rage and haste 3, jump, freeze and skeleton 4, and clone 5. At level 0 no
		// spell label is touched.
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
		if(spellfactoryLVL >= 1)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.spell_earthquake_count);
		if(spellfactoryLVL >= 2)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.spell_haste_count);
		if(spellfactoryLVL >= 3)
			reset.setText("Currently: 0");
		
		reset = (TextView) findViewById(R.id.spell_skeleton_count);
		if(spellfactoryLVL >= 4)
			reset.setText("Currently: 0");
		
		// Headers show the maximum values directly, since the remaining-capacity fields are only
		// reset further down.
		TextView updateHeader = (TextView)findViewById(R.id.BarracksSlotsRemaining);
		updateHeader.setText("Barracks Slots: " + maxBarracksCapacity);
		
		updateHeader = (TextView)findViewById(R.id.DarkBarracksSlotsRemaining);
		updateHeader.setText("D. Barracks Slots: " + maxDarkBarracksCapacity);
		
		updateHeader = (TextView)findViewById(R.id.TroopsRemainingTV);
		// Prints the same value twice, for example "Army Remaining: (200/200)".
		updateHeader.setText("Army Remaining: (" + maxTroopsRemaining + "/" + maxTroopsRemaining + ")");
		
		reset = (TextView) findViewById(R.id.ElixerCost);
		reset.setText("Elixir Cost: 0");
		
		reset = (TextView) findViewById(R.id.DarkElixerCost);
		reset.setText("D. Elixir Cost: 0");
		
		updateHeader = (TextView)findViewById(R.id.SpellsRemaining);
		updateHeader.setText("Spells Remaining: (" + maxSpellsRemaining + "/" + maxSpellsRemaining + ")");
		
				
		
		// now to reset the troops to build and barracks capacity
		for(int i = 0; i < 19; i++)         // RESET ALL THE TROOP TO BUILDS
			numTroopsToBuild [i] = 0;
		
		// Remaining counters go back to their maximums, matching the headers written above.
		troopsRemaining = maxTroopsRemaining;
		barracksCapacityRemaining = maxBarracksCapacity;
		darkBarracksCapacityRemaining = maxDarkBarracksCapacity;
		
		totalElixerCost = 0;
		totalDarkElixerCost = 0;
		
		// Slot limits come back from maxNumSlotsEachTroopCanOccupy, so that array must keep its
		// starting values and never be changed in place.
		for(int i = 0; i < 19; i++)        // reset number of Slots
			numSlotsEachTroopCanOccupy[i] = maxNumSlotsEachTroopCanOccupy[i];
		
		for(int i = 0; i < 19; i++)        // reset adjusted slots
			adjustedTroopSlots[i] = 0;
		
		for(int i = 0; i < 19; i++)        // reset number of restricted troops
			numTroopsYouCantBuild[i] = 0;
		
		// Every troop is marked available (1), whether or not it was restricted before the reset.
		for(int i = 0; i < 19; i++)        // reset the troops available to build
			numTroopsAvailable[i] = 1;
		
		isThereAnError = false;
		
		
		// The spell counts are zeroed before convertToBW_Spells runs, so that call sees the
		// cleared state.
		spellsRemaining = maxSpellsRemaining;
		for(int i = 0; i < 10; i++)         // RESET ALL THE SPELLS TO BUILDS
			numSpellsToBuild [i] = 0;
		
		convertToBW_Spells();
		
	}

}
