package com.melralix.clashofplans;
import android.support.v7.app.ActionBarActivity;
import android.widget.ImageView;
import android.widget.TextView;
import java.text.DecimalFormat;

public class MainActivity extends ActionBarActivity {

    /**
     * Counts queued per troop, indexed by troop ID 0-18. This is the same order used by
     * updateElixerCost and by the count labels.
     */
    int numTroopsToBuild[] = new int[19];

	/**
	 * Level per barracks. Entries 0-3 gate IDs below 10 and entries 4-5 gate the rest.
	 */
	int barracksLVL[];

	/**
	 * Level per troop ID, counted from 1. Each cost array is read at index level - 1.
	 */
	int TroopLVL[];

	/**
	 * Per-unit cost by level. Entry 0 is level 1, and so on for every cost array below.
	 */
	int barbarianCost[];

	int archerCost[];

	int goblinCost[];

	int giantCost[];

	int wallbreakerCost[];

	int balloonCost[];

	int wizardCost[];

	int healerCost[];

    int dragonCost[];

	int pekkaCost[];

    int babyDragonCost[];

	int minerCost[];

    int minionCost[];

    int hogriderCost[];

	int valkyrieCost[];

    int golemCost[];

    int witchCost[];

	int lavahoundCost[];

	int bowlerCost[];

    int totalElixerCost;
    int totalDarkElixerCost;

	int spellfactoryLVL;
    int spellsLVL[];
	/**
	 * Queued spells: entries 0-5 are elixir spells and 6-9 are dark spells, in the ID order 19-28.
	 */
	int numSpellsToBuild[];
	int spellsRemaining;

	int lighteningSpellCost[];

	int healingSpellCost[];

	int rageSpellCost[];

	int jumpSpellCost[];

	int freezeSpellCost[];

	int cloneSpellCost[];

	int deSpellFactoryLVL;
	int deSpellsLVL[];

	int poisonSpellCost[];

	int earthquakeSpellCost[];

	int hasteSpellCost[];

	int skeletonSpellCost[];

	/**
	 * Writes the queued count of each of the 19 troops into its label, then calls
	 * whichTroopsAreAvailable. The array index and the view ID must stay paired in troop ID order.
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
        whichTroopsAreAvailable();
	}

	// IDs 0-18 are troops, 19-24 elixir spells, 25-28 dark elixir spells
	public void updateElixerCost(int whichTroop, int howMany){
		int ElixerBefore=0;
		int ElixerAfter=0;

		if (whichTroop==0){
			// A troop level of 0 gives index -1 here, and troop branches have no catch, so
			// TroopLVL entries must be at least 1 and no larger than the length of their cost
			// array.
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
        if (whichTroop == 19) {
            ElixerAfter = 0;
            // An out-of-range index, such as a spell level of 0, leaves both values at 0
            // (ElixerAfter was zeroed above). The totals then stay unchanged instead of the
            // exception escaping.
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
                // Dark spells use numSpellsToBuild entries 6-9 but deSpellsLVL entries 0-3. Elixir
                // spells use entries 0-5 of both numSpellsToBuild and spellsLVL.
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


		// Only the change is applied, so the running totals stay right as one count is edited
		// again and again. Example: a per-unit cost of 50 and a count going from 3 to 5 gives 150
		// before and 250 after, so 100 is added. Lowering the count gives a negative difference
		// and takes cost off.
		int howMuchExtraElixer = ElixerAfter-ElixerBefore;
		// Groups digits in threes, so 1234567 is shown as "1,234,567".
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
	 * Redraws both cost labels from the current totals without changing them.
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
	 * Returns how many barracks have a level of at least ID + 1. Example: ID 3 counts the barracks
	 * among the first four that are at level 4 or higher. barracksLVL must hold at least 6
	 * entries.
	 */
	public int howManyBarracksCanBuildThisTroop(int ID){

		final int thisTroop_ID = ID;

		int numBarracksThatCanBuildThisTroop=0;

		int minBarracksLVLneededToBuildRequestedID = thisTroop_ID + 1;

		// IDs below 10 are built in the first four barracks, the rest in the last two
		if(thisTroop_ID<10){
			for(int i=0;i<4;i++){
				if(barracksLVL[i]>=minBarracksLVLneededToBuildRequestedID){
					numBarracksThatCanBuildThisTroop++;
				}
			}
			return numBarracksThatCanBuildThisTroop;
		}

		// IDs from 10 upward are checked only against barracks 4 and 5. They use the same ID + 1
		// threshold, so ID 12 needs level 13 there.
		for(int i=4;i<6;i++)
		if(barracksLVL[i] >=(minBarracksLVLneededToBuildRequestedID)){
			numBarracksThatCanBuildThisTroop++;
		}
		return numBarracksThatCanBuildThisTroop;
	}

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


        // The spell's own queued count is added back to spellsRemaining, so a spell that is
        // already queued is judged by what it could take up, not only by the free space.
        int remaining = spellsRemaining + numSpellsToBuild[0];
		// Elixir spells need the sum to be above 1, at least 2. Dark spells further down need it
		// only above 0.
		if(spellfactoryLVL >= 1 && remaining>1){
            // Image, clickable, focusable and enabled are always switched together. Each spell
            // view is either fully usable in color or fully off in its _bw image.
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
        remaining = spellsRemaining + numSpellsToBuild[1];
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

		 remaining = spellsRemaining + numSpellsToBuild[2];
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
        remaining = spellsRemaining + numSpellsToBuild[3];
   		// Jump and freeze both unlock at spell factory level 4. Lightning unlocks at 1, healing at
   		// 2, rage at 3 and clone at 5.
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
  		 remaining = spellsRemaining + numSpellsToBuild[4];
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
        remaining = spellsRemaining + numSpellsToBuild[5];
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
        remaining = spellsRemaining + numSpellsToBuild[6];
        // Dark spell levels come from deSpellFactoryLVL: poison at 1, earthquake at 2, haste at 3
        // and skeleton at 4.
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
}
