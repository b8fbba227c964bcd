package com.melralix.clashofplans;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainActivity extends ActionBarActivity {

    /**
     * Each element of the troop arrays aligns with a particular troop. Below is an index of the
     * ordering of the troops for each array:
     * 0	Barbarian
     * 1	Archer
     * 2	Goblin
     * 3	Giant
     * 4	Wallbreaker
     * 5	Balloon
     * 6	Wizard
     * 7  	Healer
     * 8	Dragon
     * 9	Pekka
     * 10	Baby Dragon
     * 11	Miner
     * 12	Minion
     * 13	Hogrider
     * 14	Valkyrie
     * 15	Golem
     * 16	Witch
     * 17	Lava Hound
     * 18	Bowler
     */

    int[] numTroopsToBuild = new int[19];
    /**
     * One entry per troop index 0-18, the same length as numTroopsToBuild.
     */
    boolean[] allowedToEdit = new boolean[]{true, true, true, true, true, true, true, true, true, true, true, true,
            true, true, true, true, true, true, true};

    int PopUpID= 100;

	int[] TroopLVL; //this is the level of the troops

    int[] numSlotsEachTroopCanOccupy;
    int[] maxNumSlotsEachTroopCanOccupy;
    int[] adjustedTroopSlots;

    int[] numTroopsYouCantBuild;

    /**
     * Index of the troop that did not fit when checkForOverlap was last called
     */
   int  errorID;
  
    boolean  isTheProgressBarOn;
    boolean [] convertToBWCheck;

    int[] numTroopsAvailable;

    int[] spellsLVL;
    int[] numSpellsToBuild;
    int deSpellFactoryLVL;
    int[] deSpellsLVL;


    /**
     * Writes 22 space-separated tokens. The arrays must already be allocated: troop arrays to at
     * least index 11, spellsLVL to 5, deSpellsLVL to 3 and numSpellsToBuild to 9.
     */
    public void saveMay2016Update_MultipleFiles(int whichSlot) throws IOException {
        Context context = getApplicationContext();

        // Each save slot has its own file. For example, whichSlot 2 gives "May2016Update2.txt".
        String FILENAME = "May2016Update" +Integer.toString(whichSlot)+".txt";

        String saveData = "";

        // Each value is written followed by one space. The loader depends on this exact order and
        // spacing.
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


        saveData += spellsLVL[5] + " ";
        saveData += numSpellsToBuild[5] + " ";


        saveData += deSpellsLVL[3] + " ";
        saveData += numSpellsToBuild[9] + " ";


        try {
            // MODE_PRIVATE replaces any existing file of the same name instead of appending to it.
            FileOutputStream fos = context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
            try {
                // Bytes use the platform default charset while the loaders decode UTF-8. This
                // matches only because the data is digits and "true"/"false".
                fos.write(saveData.getBytes());
                fos.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();

        }

    }

    public void loadMay2016Update_MultipleFiles(int whichSlot) {
        String FILENAME = "May2016Update" +Integer.toString(whichSlot)+".txt";
        // A missing file is first created from the current array values so that the read below has
        // something to parse.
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

        // Lines are rejoined with "\n", so the last element is "\n" after the trailing space. If
        // the read failed, sb is empty, split returns one empty string, and the parseInt calls
        // below throw NumberFormatException.
        String separatedData[] = sb.toString().split(" ");

        // Token positions must match the write order in saveMay2016Update_MultipleFiles: 0-8 are
        // troop 10, 9-17 are troop 11, then 18-21 are spellsLVL[5], numSpellsToBuild[5],
        // deSpellsLVL[3] and numSpellsToBuild[9].
        numTroopsToBuild[10] = Integer.parseInt(separatedData[0]);
        // Boolean.parseBoolean yields false for any token other than "true", ignoring case.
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

        spellsLVL[5] = Integer.parseInt(separatedData[18]);
        numSpellsToBuild[5] = Integer.parseInt(separatedData[19]);

        deSpellsLVL[3] = Integer.parseInt(separatedData[20]);
        numSpellsToBuild[9] = Integer.parseInt(separatedData[21]);

    }

    /**
     * Writes the nine troop fields for index 15 only, in the same per-troop order as the
     * May2016Update file.
     */
    public void saveLavaHounds_MultipleFiles(int whichSlot) throws IOException {
        Context context = getApplicationContext();

        String FILENAME = "lavaHounds" +Integer.toString(whichSlot)+".txt";

        String saveData = "";

        saveData += numTroopsToBuild[15] + " ";
        saveData += allowedToEdit[15] + " ";
        saveData += TroopLVL[15] + " ";
        saveData += numSlotsEachTroopCanOccupy[15] + " ";
        saveData += maxNumSlotsEachTroopCanOccupy[15] + " ";
        saveData += adjustedTroopSlots[15] + " ";
        saveData += numTroopsYouCantBuild[15] + " ";
        saveData += convertToBWCheck[15] + " ";
        saveData += numTroopsAvailable[15] + " ";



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

    public void loadLavaHounds_MultipleFiles(int whichSlot) {
        String FILENAME = "lavaHounds" +Integer.toString(whichSlot)+".txt";
        if (!fileExistance(FILENAME)) {
            try {
                saveLavaHounds_MultipleFiles(whichSlot);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Replaced by the value read back from the file that was just written.
            TroopLVL[15] = 1;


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

        String separatedData[] = sb.toString().split(" ");

        // Tokens 0-8 must match the order written by saveLavaHounds_MultipleFiles.
        numTroopsToBuild[15] = Integer.parseInt(separatedData[0]);
        allowedToEdit[15] = Boolean.parseBoolean(separatedData[1]);
        TroopLVL[15] = Integer.parseInt(separatedData[2]);
        numSlotsEachTroopCanOccupy[15] = Integer.parseInt(separatedData[3]);
        maxNumSlotsEachTroopCanOccupy[15] = Integer.parseInt(separatedData[4]);
        adjustedTroopSlots[15] = Integer.parseInt(separatedData[5]);
        numTroopsYouCantBuild[15] = Integer.parseInt(separatedData[6]);
        convertToBWCheck[15] = Boolean.parseBoolean(separatedData[7]);
        numTroopsAvailable[15] = Integer.parseInt(separatedData[8]);

    }

    /**
     * Uses one file with no slot number and only four tokens. A missing file is not created, and
     * every value defaults to 0.
     */
    private void loadDESpellFactoryData() {
        String FILENAME = "deSpellFactory.txt";

        if (!fileExistance(FILENAME)) {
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

            String separatedData[] = sb.toString().split(" ");
            // Token order: factory level, then deSpellsLVL 0-2.
            deSpellFactoryLVL = Integer.parseInt(separatedData[0]);
            deSpellsLVL[0] = Integer.parseInt(separatedData[1]);
            deSpellsLVL[1] = Integer.parseInt(separatedData[2]);
            deSpellsLVL[2] = Integer.parseInt(separatedData[3]);

            Log.i("deeeeeeeeeeee", Integer.toString(deSpellFactoryLVL));
        }
    }

    /**
     * Slot version of the dark spell factory data. A missing file is created from the current
     * values before it is read.
     */
    public void loadDESpellFactory_MultipleFiles(int whichSlot) {
        String FILENAME = "deSpellFactory" + Integer.toString(whichSlot) + ".txt";

        if (!fileExistance(FILENAME)) {
            try {
                saveDESpellFactory_MultipleFiles(whichSlot);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Like the defaults in the other loaders, these are replaced by the values read back
            // from the file just written.
            numSpellsToBuild[5] = 0;
            numSpellsToBuild[6] = 0;
            numSpellsToBuild[7] = 0;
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

        String separatedData[] = sb.toString().split(" ");
        deSpellFactoryLVL = Integer.parseInt(separatedData[0]);
        deSpellsLVL[0] = Integer.parseInt(separatedData[1]);
        deSpellsLVL[1] = Integer.parseInt(separatedData[2]);
        deSpellsLVL[2] = Integer.parseInt(separatedData[3]);
        // numSpellsToBuild[5] is also stored in the May2016Update file. Whichever of the two loads
        // runs last sets the value.
        numSpellsToBuild[5] = Integer.parseInt(separatedData[4]);
        numSpellsToBuild[6] = Integer.parseInt(separatedData[5]);
        numSpellsToBuild[7] = Integer.parseInt(separatedData[6]);
    }

    public void saveDESpellFactory_MultipleFiles(int whichSlot) throws IOException {
        Context context = getApplicationContext();

        String FILENAME = "deSpellFactory" + Integer.toString(whichSlot) + ".txt";

        String saveData = "";

        // Seven tokens: factory level, deSpellsLVL 0-2, then numSpellsToBuild 5-7.
        // loadDESpellFactory_MultipleFiles reads them in this order. For example, "3 1 2 1 0 0 0
        // ".
        saveData += deSpellFactoryLVL + " " + deSpellsLVL[0] + " " + deSpellsLVL[1] + " " + deSpellsLVL[2] + " " +
                numSpellsToBuild[5] + " " + numSpellsToBuild[6] + " " + numSpellsToBuild[7] + " ";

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

    // Saves the data and opens the optimizer in the background
    private class LongOperation  extends AsyncTask<String, Void, String> {
        /**
         * Field initializers run when the task is constructed, so the task must be created after
         * the layout holding progressBar1 is set. Otherwise findViewById returns null.
         */
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        @Override
        protected String doInBackground(String... params) {
            // Do the long running work in here
            saveAndSubmitData();
            // Implicit intent by action name, so an activity must declare this action in its
            // intent filter. It starts only after saveAndSubmitData has returned.
            Intent openOptimizer = new Intent("com.melralix.clashofplans.Optimizer");
            startActivity(openOptimizer);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Hide progressbar
            progressBar.setVisibility(ProgressBar.INVISIBLE);
        }

        protected void onPreExecute() {
            progressBar.setVisibility(ProgressBar.VISIBLE);//show progress bar until task completes
        }

        protected void onProgressUpdate(Void... values) {
        }
    }

    // Checks for overlap, removes troops that do not fit and reports how many were removed
    private class longCalculation  extends AsyncTask<String, Void, String> {

        /**
         * Same rule as in LongOperation: the views are looked up when the task is constructed.
         */
        final ScrollView scrollview = ((ScrollView) findViewById(R.id.ScrollView));
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        int error = 0;
        String name = "";
        @Override
        protected String doInBackground(String... params) {
            // Do the long running work in here
            error = checkForOverlap(PopUpID);
            if (error>0)
            {
                // name stays empty if errorID is outside 0-18, and the dialog then shows only the
                // number.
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
                // The count left is what was requested minus what did not fit. For example, 10
                // requested with error 3 leaves 7.
                int autoAdjustTroops = numTroopsToBuild[errorID]-error;
                adjustNumSlotsEachTroopCanOccupy(errorID,autoAdjustTroops);
                updateElixerCost(errorID,autoAdjustTroops);
                updateHeader(autoAdjustTroops,errorID);
                // The slot, cost and header updates all take the reduced count before
                // numTroopsToBuild is changed. The leftover count for this troop is then cleared.
                updateNumTroopsToBuild(autoAdjustTroops,errorID);
                numTroopsYouCantBuild[errorID] = 0;

            }
            // Runs whether or not troops were removed.
            earlyOptimizing(0);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Hide progressbar
            progressBar.setVisibility(ProgressBar.INVISIBLE);
            isTheProgressBarOn = false;
            // error is set only in doInBackground, which finishes before this runs.
            if(error>0)
            {
                final int numToRemove = error;
                // Separate messages keep "have" and "has" in agreement with the count. Zero or
                // negative shows no dialog.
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

            // Runs after any dialog is shown, on the UI thread, once the background work has
            // finished.
            convertToBW_WaitTilThreadFinishes(convertToBWCheck);


        }

        protected void onPreExecute() {
            progressBar.setVisibility(ProgressBar.VISIBLE);//show progress bar until task completes
        }

        protected void onProgressUpdate(Void... values) {
        }
    }

}
