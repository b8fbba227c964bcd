package com.melralix.clashofplans;

import android.content.Context;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.text.ParseException;

public class MainActivity extends ActionBarActivity {

    /**
     * Count of each troop queued, indexed by the same troop ids as TroopCost.
     */
    int[] numTroopsToBuild = new int[19];

    /**
     * Housing cost per troop id, 0-18. Ids 0-11 draw on barracks capacity and 12-18 on dark
     * barracks capacity. All three troop arrays must keep 19 entries.
     */
    int[] TroopCost = {1,1,1,5,2,5,4,14,20,25,10,5,2,5,8,30,12,30,6};
    /**
     * When an entry is false, convertToBW leaves that troop's icon and enabled state untouched.
     */
    boolean[] allowedToEdit = {true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,true};

    /**
     * Only a starting value. loadData overwrites it from the barracks levels, and
     * barracksCapacityRemaining copies it once at construction, so it won't follow later changes.
     */
    int maxBarracksCapacity = barracksCapacity[0] + barracksCapacity[1] + barracksCapacity[2] + barracksCapacity[3];
    int maxDarkBarracksCapacity = 100;

    int barracksCapacityRemaining = maxBarracksCapacity;
    int darkBarracksCapacityRemaining = maxDarkBarracksCapacity;

    /**
     * Default until loadData replaces it with the army camp total.
     */
    int maxTroopsRemaining = 200;

    int[] barracksLVL;
    int[] armyCampLVL;
    int[] TroopLVL;
    int completedSetUp;

    //load: troop queue capacity in troops
    int[] armyCampLVLCapacity;
    /**
     * Indexed by barracks level, with an entry for level 0.
     */
    int[] barracksLVLQueueCapacity;
    int[] darkBarracksLVLQueueCapacity;

    /**
     * The local int x inside loadData's loops shadows this field, so loading never writes it.
     */
    float x;
    //spell factory
    int spellfactoryLVL;
    int[] spellsLVL;
    int spellsRemaining;
    int maxSpellsRemaining;
    int deSpellFactoryLVL;




    /**
     * Sets every editable troop icon to greyscale and disabled, or to colour and enabled. Since
     * each branch sets both states, it must run again after any change to the remaining capacities
     * or queue counts.
     */
    public void convertToBW(){

        //barrack troops
        //barbarian
        //if not enough space left to build, convert to bw
        if (allowedToEdit[0] == true){
            // A troop is greyed out and disabled only when it no longer fits and none of it is
            // queued. A troop that already has units queued stays enabled even with no room left.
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
            // From index 12 on, troops are checked against darkBarracksCapacityRemaining instead
            // of barracksCapacityRemaining.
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
     * Checks the app's private files directory, the same place openFileInput reads from.
     */
    public boolean fileExistance(String fname){
        File file = getBaseContext().getFileStreamPath(fname);
        return file.exists();
    }

    /**
     * Save layout by token index: 0 setup flag, 1-6 barracksLVL[0..5], 7-10 armyCampLVL[0..3],
     * 11-24 troop levels, 25 skipped, 26 spellfactoryLVL, 27-31 spellsLVL[0..4]. At least 32
     * tokens are needed, else ArrayIndexOutOfBoundsException.
     */
    public void loadData() throws IOException {
    Context context = getApplicationContext();
    StringBuilder sb = new StringBuilder();
    try{
        InputStream is =context.openFileInput("saveData1.txt");
        BufferedReader r = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        String line;
        while ((line = r.readLine()) != null) {
            sb.append(line).append("\n");
        }
        is.close();
    } catch (OutOfMemoryError e) {
        e.printStackTrace();
    } catch (Exception e) {
        e.printStackTrace();
    }
    String result = sb.toString();
    // Tokens are split on single spaces. Each line gets a trailing "\n", so a token ending a line
    // carries it. NumberFormat.parse below stops at the first character it can't read and
    // tolerates that; Integer.parseInt does not.
    String [] separatedData = result.split(" ");
    // On a missing or unreadable file the catches above leave sb empty, so this token is "" and
    // parseInt throws NumberFormatException out of loadData.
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
            Number num = NumberFormat.getInstance().parse(separatedData[loadArmyCampLVL]);
            int x = num.intValue();
            armyCampLVL[i] = x;
            // The index only advances after a successful parse, so one unreadable token makes
            // every remaining pass retry that same token.
            loadArmyCampLVL++;
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
        int loadTroopLVL = 11;
    for (int i = 0; i <14;i++) {
        try {
            Number num = NumberFormat.getInstance().parse(separatedData[loadTroopLVL]);
            int x = num.intValue();
            //from the 11th saved value on, troop levels are stored two slots further
            if (i >=10) {
                // Tokens 21-24 (i = 10..13) go to TroopLVL[12..15]. TroopLVL[10] and [11] are
                // never written by this load.
                TroopLVL[i + 2] = x;
            }else {
                TroopLVL[i] = x;
            }
            loadTroopLVL++;
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    // Skips token 25, so the spell factory level is read from token 26.
    loadTroopLVL++;

    // Logs every token, which shows where a misaligned save file drifted.
    for (int i = 0; i<separatedData.length; i++){
        Log.d("load", separatedData[i]);
    }
    // One try covers the factory level and all five spell levels, so a ParseException stops every
    // read after it.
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


    // Two spells per factory level, plus one if deSpellFactoryLVL is non-zero. Level 3 gives 6, or
    // 7 with a dark spell factory. deSpellFactoryLVL is not read from the file here; its current
    // value decides the extra slot.
    spellsRemaining = spellfactoryLVL*2;

    if (deSpellFactoryLVL !=0){
        spellsRemaining ++;
    }
    Log.i("despel", Integer.toString(deSpellFactoryLVL));

    // Keeps the freshly computed starting count, before any spells are queued.
    maxSpellsRemaining = spellsRemaining;

    //reset max capacities
    maxBarracksCapacity = 0;
    for (int i = 0; i <4;i++){
        // Each barracks level is used as an index into the capacity table, so every level from 0
        // up must have an entry. A level past the table end throws ArrayIndexOutOfBoundsException.
        // The result is the sum over barracks 0-3.
        maxBarracksCapacity += barracksLVLQueueCapacity[barracksLVL[i]];
    }

    maxDarkBarracksCapacity = 0;

    for (int i = 4; i <6;i++){
        // Slots 4 and 5 of barracksLVL are the dark barracks, summed the same way.
        maxDarkBarracksCapacity += darkBarracksLVLQueueCapacity[barracksLVL[i]];
    }

    maxTroopsRemaining = 0;

    for(int i = 0; i<4; i++) {
        // Replaces the default of 200 with the sum of the four army camps' capacities for their
        // levels.
        maxTroopsRemaining += armyCampLVLCapacity[armyCampLVL[i]];
    }

    resetTroopsAndHeader();
    loadNumSlotsEachTroopCanOccupy();

}



    //show available troops to build dynamically
    public void whichTroopsAreAvailable(){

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
        // Dark troops start at id 12, so dark level 1 maps to 12 and level 7 to 18. With no dark
        // barracks this passes 11.
        int MaxDarkBarracksToTroopID = maxDarkBarracks +11;

        canBuildUpToThisTroop(MaxBarracksToTroopID,1);
        canBuildUpToThisTroop(MaxDarkBarracksToTroopID,2);
        // The spell factories pass their levels unshifted.
        canBuildUpToThisTroop(spellfactoryLVL, 3);
        canBuildUpToThisTroop(deSpellFactoryLVL, 4);

    }

}
