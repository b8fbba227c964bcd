package com.melralix.clashofplans;
import android.content.Context;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends ActionBarActivity {

 int[] numTroopsToBuild = new int[19];

 int[] TroopCost = {1,1,1,5,2,5,4,14,20,25,10,5,2,5,8,30,12,30,6};
 int PopUpID = 100;
 int barracksCapacityRemaining = maxBarracksCapacity;
 int darkBarracksCapacityRemaining = maxDarkBarracksCapacity;
 int troopsRemaining = 200;
 int[] barracksLVLQueueCapacity;
 int[] darkBarracksLVLQueueCapacity;
 int totalElixerCost;
 int totalDarkElixerCost;
 int[] numTroopsYouCantBuild;
 int[] numSpellsToBuild;
 int[] weightOfSpells;
 int spellsRemaining;
 int maxSpellsRemaining;

  int numSlotsEachTroopCanOccupy[];
  int maxNumSlotsEachTroopCanOccupy[];
  int adjustedTroopSlots[];

  int errorID;
  boolean[] convertToBWCheck;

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
 public int howManySpellsCanYouBuild(int id) {
  // id is not read; the spell index is PopUpID - 19, because spells use popup ids 19 to 28.
  // Example: 3 units left and one weight-2 spell queued gives (3 + 2) / 2 = 2. The weight must be
  // nonzero.
  int numerator = spellsRemaining + (numSpellsToBuild[PopUpID - 19] * weightOfSpells[PopUpID - 19]);
  int denominator = weightOfSpells [PopUpID - 19];
  return (numerator / denominator);
 }
 /**
  * amount is the new count for troop PopUpID, so AdaptedNewAmount is the change in slots, negative
  * when more are queued. Example: 2 queued, amount 5, cost 2 gives (2 - 5) * 2 = -6 slots taken.
  */
 public void adjustNumSlotsEachTroopCanOccupy(int id, int amount) {
  int oldAmount = numTroopsToBuild[id];
  int newAmount = oldAmount - amount;
  int AdaptedNewAmount = newAmount * TroopCost[PopUpID];
  int endPoint;
  if(amount > 0) {
   if(id < 10) {
    endPoint = -1;
   }
   else {
    endPoint = 9;
   }
   // Takes the slots from troop id and each lower index down to 0, or down to 10 when id is 10 or
   // more. The amount removed from each is recorded in adjustedTroopSlots so it can be handed back
   // later.
   for(int i = id; i > endPoint; i--) {
    int bufferAmount = numSlotsEachTroopCanOccupy[i];
    if(AdaptedNewAmount < 0) {
     numSlotsEachTroopCanOccupy[i] += AdaptedNewAmount;
     bufferAmount -= numSlotsEachTroopCanOccupy[i];
     adjustedTroopSlots[i] += bufferAmount;
    }
   }


   if(id < 10) {
    endPoint = 12;
   }
   else {
    endPoint = 19;
   }
   // No troop from id up to the group end may keep more slots than id now has. The amount cut is
   // recorded in adjustedTroopSlots.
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
  if(AdaptedNewAmount > 0) {
   //give freed slots back to the troops in index order
   for(int i = 0; i < endPoint; i++) {
    if(adjustedTroopSlots[i] > 0 && (adjustedTroopSlots[i] - AdaptedNewAmount) >= 0) {
     int bufferAmount = adjustedTroopSlots[i] - AdaptedNewAmount;
     // This leaves bufferAmount equal to AdaptedNewAmount. Example: recorded 6, freed 4 gives 6 -
     // (6 - 4) = 4, so the record drops to 2.
     bufferAmount = adjustedTroopSlots[i] - bufferAmount;
     adjustedTroopSlots[i] -= bufferAmount;
     numSlotsEachTroopCanOccupy[i] += AdaptedNewAmount;
    }
    else if((adjustedTroopSlots[i] - AdaptedNewAmount) < 0) {
     int overflow = AdaptedNewAmount - adjustedTroopSlots[i];
     if(adjustedTroopSlots[i] == 0){}
     if(adjustedTroopSlots[i] != 0) {
      numSlotsEachTroopCanOccupy[i] = maxNumSlotsEachTroopCanOccupy[i];
      adjustedTroopSlots[i] = 0;
     }
    }
   }
  }
 }
 public void adjustNumSpellsRemaining(int id, int amount) {
  int oldAmount = numSpellsToBuild[id] * weightOfSpells[id];
  // This equals weight * (count - amount). Example: count 1, weight 2, amount 3 gives -4, so four
  // units of spell space are used.
  int newAmount = oldAmount - weightOfSpells[id] * amount;
  Log.d("Update", "oldAmount = " + oldAmount + "   newAmount = " + newAmount + "   id = " + id);
  spellsRemaining += newAmount;
  // Keeps spellsRemaining within 0 to maxSpellsRemaining.
  if(spellsRemaining > maxSpellsRemaining) { spellsRemaining = maxSpellsRemaining; }
  if(spellsRemaining < 0) { spellsRemaining = 0; }
 }
 int barracksLVL[];
 int TroopLVL[];

 public void loadNumSlotsEachTroopCanOccupy() {
 int i;
  for (i = 0; i < 19; i++) {
   numSlotsEachTroopCanOccupy[i] = 0;
   maxNumSlotsEachTroopCanOccupy[i] = 0;
  }

  //i goes from 0 to 11
  for (i = 0; i < 12; i++) {
   // Light troop i needs barracks level i + 1 and uses barracks 0 to 3. Each level indexes the
   // capacity arrays, so it must be below their length.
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
   // Dark troop i needs dark barracks level i - 9, so troop 12 needs level 3. It uses barracks 4
   // and 5.
   int darkBarracksLVLRequired = (i - 9);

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
  * The file holds 59 space-separated values in this order: 19 troop counts, 19 max slots, 6
  * barracks levels, 5 totals and 10 spell counts. Any reader must follow the same order.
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
   // MODE_PRIVATE replaces any earlier contents of the file.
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


  public void refreshOnScreenOrientationChange() {

   //update values
   int i;
   // Popup ids 0 to 18 are troops and 19 to 28 are spells.
   for(i = 0; i < 19; i++) {
    updateNumTroopsToBuild(numTroopsToBuild[i], i);
   }
   for(i = 19; i < 29; i++) {
    updateNumTroopsToBuild(numSpellsToBuild[i - 19], i);
   }

   updateHeader();
   updateElixerCost();

   updateHeader_Spells();

   whichTroopsAreAvailable();
   convertToBW_WaitTilThreadFinishes(convertToBWCheck);

   convertToBW_Spells();
  }

 int[] numTroopsAvailable;

 //distributes the queued troops over the barracks and fills numTroopsAvailable
 public int earlyOptimizing(int id) {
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

    while(!distributedAllTroops) {
     // 100 marks that no barracks qualifies or has room.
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

     //add troop and its time cost to the winning barracks
     troopsAssignedToABarracks[whichBarracksIsSmallest] += TroopCost[a];
     totalTimeForEachBarracks[whichBarracksIsSmallest] += barracksBuildTimes[a];

     int masterBugFinder = whichBarracksIsSmallest - 4;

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


  // Available is what is already queued plus the whole units that fit in the free space of each
  // qualifying barracks. Example: 7 free slots at cost 5 adds 1.
  for(int d = 0; d < 19; d++) {
   //how many more of this troop fit into the space left in the qualifying barracks
   numTroopsAvailable[d] = 0;
   if(d < 12) {
    for (int b = 0; b < 4; b++) {
     int indexNeeded = d + 1;
     int numTroopsMade = 0;
     if (barracksLVL[b] >= indexNeeded) {
      numTroopsMade = barracksLVLQueueCapacity[barracksLVL[b]] - troopsAssignedToABarracks[b];
     }
     numTroopsAvailable[d] += numTroopsMade / TroopCost[d];

     Log.d("Trial", "barracksLVLReq[" + d + "] = " + indexNeeded + "  remainingSlotsAvailable = " + numTroopsMade + "  troopsAssignedToABarracks[a] = " + troopsAssignedToABarracks[b] + "  numTroopsAvailable[i] = " + numTroopsAvailable[d] + "  numTroopsToBuild[i] = " + numTroopsToBuild[d]);
    }
   }
   else {
    for (int b = 4; b < 6; b++) {
     int indexNeeded = d - 11;
     int numTroopsMade = 0;
     if (barracksLVL[b] >= indexNeeded) {
      numTroopsMade = darkBarracksLVLQueueCapacity[barracksLVL[b]] - troopsAssignedToABarracks[b];
     }
     numTroopsAvailable[d] += numTroopsMade / TroopCost[d];
    }
   }
   numTroopsAvailable[d] += numTroopsToBuild[d];
  }
   return 0;
  }

 //counts the troops that fit into no barracks; errorID gets the highest such troop
 public int checkForOverlap(int id) {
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

    while(!distributedAllTroops) {
     // 100 marks that no barracks qualifies or has room. Such a troop is counted as unbuildable
     // below.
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

     int masterBugFinder = whichBarracksIsSmallest - 4;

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

  int sum = 0;
  for(int i = 18; i > -1; i--) {
   // Only the highest troop with any unbuildable units counts. errorID is set to that troop's
   // index, and the result is 0 when every troop fits.
   if(numTroopsYouCantBuild[i] > 0 && sum == 0) { sum+= numTroopsYouCantBuild[i]; errorID = i; }
  }
  return sum;
 }

 /**
  * Returns 0 when no troop is queued. Spells are not counted.
  */
 public int checkForNoTroopsBeingBuilt() {
  int sum = 0;
  for (int i = 0; i < 19; i++) {
   sum += numTroopsToBuild[i];
  }
  return sum;
 }
}
