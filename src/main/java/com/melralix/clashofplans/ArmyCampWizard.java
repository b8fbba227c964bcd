/*
 * Runs the second setup step, where the user enters levels for up to four army camps and then
 * moves on to the troops screen. On creation the levels come from the app-private file
 * saveData1.txt through loadData, or fall back to a single level-1 camp, and unsaved edits survive
 * rotation through the instance-state bundle. Tapping a camp opens a number picker whose value
 * updateArmyCampLevel writes into armyCampLVL and the camp's label, after which
 * convertToActiveOrBW picks a color or grey image for each camp. Save and proceed checks that a
 * camp is built, moves built camps to the front, rewrites the whole file and starts the next
 * activity. Barracks, troop and spell levels are not edited here; they are carried from the file
 * and written back so the record stays complete.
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

public class ArmyCampWizard extends Activity{
    
    /**
     * Index 0 to 3 of the camp whose picker is open, set by switchWhoIsBuilding; the starting 100
     * matches no camp.
     */
    int PopUpID = 100;
    /**
     * Levels this screen never changes, read from tokens 1 to 6 of the file and written back in
     * the same places.
     */
    int barracksLVL[] = {1,0,0,0,0,0};
    /**
     * 17 entries, but only the first 15 are saved and loaded by this class.
     */
    int TroopLVL[] = {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
    /**
     * Level for each camp slot, with 0 meaning not built; slot 0 starts at 1, so a first run
     * already passes checkAtLeastOneArmyCamp.
     */
    int armyCampLVL[] = {1,0,0,0};
    /**
     * Filled from token 0 of the file and kept in the instance-state bundle; saveData writes a
     * literal 0 as that token.
     */
    int completedSetUp = 0;
    /**
     * Becomes true only when Ok is pressed on the setup dialog; until then onResume keeps showing
     * the dialog and imageClick ignores taps.
     */
    boolean instructionsOnlyOnce = false;
    /**
     * Like barracksLVL, this and spellsLVL are loaded and written back but not changed on this
     * screen.
     */
    int spellfactoryLVL = 0;
    int spellsLVL[] = {1,1,1,1,1};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.army_camp_wizard_ui);
        
        try {
            // Only existence is tested here; a file that exists but can't be read, or is empty,
            // makes loadData throw IOException, which is handled below.
            if(fileExistance("saveData1.txt")) {
                //file exists so load the saved data
                loadData();
            }
            else {
                //File does not exist so we will set everything to defaults
                for(int i = 0; i < 4; i++) {
                    // All four slots are cleared before slot 0 and the first barracks get level 1,
                    // so a record saved later holds one camp and one barracks.
                    armyCampLVL[i] = 0;
                }
                armyCampLVL[0] = 1;
                barracksLVL[0] = 1;
                spellfactoryLVL = 0;
                convertToActiveOrBW();
            }                
        } catch (IOException e) {
            e.printStackTrace();
            // A save that can't be read shows the first-run levels, as a missing one does.
            convertToActiveOrBW();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the prompt returns after each pause until Ok is pressed;
        // dismissing it with the back key leaves the flag false.
        if(!instructionsOnlyOnce) {
            AlertDialog.Builder errorMessage = new AlertDialog.Builder(this);
            TextView error = new TextView(this);
            error.setText("Enter the levels of your army camps");
            error.setGravity(Gravity.CENTER);
            errorMessage.setTitle("Setup (2/3)");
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
   
    /*This looks for a orientation change to avoid refrieving data from a saved source. View states for 
     * example person has scrolled down on their ui and then rotates the screen. Using this method I 
     * just reset the veiw state*/
    @Override
    protected void onSaveInstanceState(Bundle store) {
        super.onSaveInstanceState(store);
        
        // Every field goes into the bundle, including those this screen doesn't edit, so
        // onRestoreInstanceState can put back edits that were never written to the file.
        store.putInt("PopUpID", PopUpID);
        store.putIntArray("barracksLVL", barracksLVL);
        store.putIntArray("armyCampLVL", armyCampLVL);
        store.putIntArray("TroopLVL", TroopLVL);
        store.putInt("completedSetUp", completedSetUp);
        store.putBoolean("instructionsOnlyOnce", instructionsOnlyOnce);
        store.putInt("spellfactoryLVL", spellfactoryLVL);
        store.putIntArray("spellsLVL", spellsLVL);
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle retrieve) {
        super.onRestoreInstanceState(retrieve);
        
        // This runs after onCreate has already loaded the file or the defaults, so the bundle
        // values replace those and picker edits made before rotation are kept.
        PopUpID = retrieve.getInt("PopUpID");
        barracksLVL = retrieve.getIntArray("barracksLVL");
        armyCampLVL = retrieve.getIntArray("armyCampLVL");
        TroopLVL = retrieve.getIntArray("TroopLVL");
        completedSetUp = retrieve.getInt("completedSetUp");
        instructionsOnlyOnce = retrieve.getBoolean("instructionsOnlyOnce");
        spellfactoryLVL = retrieve.getInt("spellfactoryLVL");
        spellsLVL = retrieve.getIntArray("spellsLVL");
        // setContentView rebuilt the views, so images and labels must be redrawn from the restored
        // levels.
        refreshOnScreenOrientationChange(); //refresh the view state on screen orientation changes
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so the options menu has nothing in it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            default:
                break;
        }
        
        return super.onOptionsItemSelected(item);
    }
    
    /*Consume the menu key*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as handled; every other key gets the default handling.
        if(keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        else{
            return super.onKeyDown(keyCode, event);
        }
    }
    
    /*Consume a long press of the menu key*/
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        else {
            return super.onKeyLongPress(keyCode, event);
        }
    }
    
    public void imageClick(View view) {
        // Taps are ignored until the setup dialog has been acknowledged.
        if(!instructionsOnlyOnce) {}
        else {
            try {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                // switchWhoIsBuilding has to run here, before the picker is set up, because it
                // sets PopUpID, which the picker's starting value and the Submit handler both
                // read.
                alert.setTitle("Building: " + switchWhoIsBuilding(view));
                
                final NumberPicker np = new NumberPicker(this);
                // Levels run from 0 to 8, with 0 meaning the camp is not built; wrapping lets the
                // wheel move from 8 straight back to 0.
                np.setMinValue(0);
                np.setMaxValue(8);
                // A view id outside the eight camp ids leaves PopUpID unchanged; with the starting
                // 100 this array read throws, and the catch below only logs it, so no dialog
                // appears.
                np.setValue(retArmyCampLevel(PopUpID));
                np.setWrapSelectorWheel(true);
                
                alert.setPositiveButton("Submit",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // clearFocus commits a value typed into the picker's text field, so
                        // getValue returns that value rather than the last wheel position.
                        np.clearFocus();
                        int numToBuild = np.getValue();
                        updateArmyCampLevel(numToBuild, PopUpID);
                        // updateArmyCampLevel sets only the text, so the images are redrawn here;
                        // choosing 0 turns the camp grey and any higher level turns it to color.
                        convertToActiveOrBW();
                    }
                });
                
                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                    }
                });
                
                alert.setView(np);
                alert.show();
            } 
            catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    
    public void ButtonOnClick(View v) {
        switch(v.getId()) {
            case R.id.resetButton:
                resetArmyCampLevels();
            break;
            case R.id.SaveAndProceed:
                try {
                    // checkForErrors shows its own dialog and returns true when no camp is built,
                    // so nothing is saved and the screen stays open.
                    if(!checkForErrors()) {
                        // Compaction runs before the redraw and the save, so both the images and
                        // the file hold the built camps in the first slots.
                        RearrangeArmyCampsBeforeSaving();
                        convertToActiveOrBW();
                        saveData();
                        // The next screen is opened by its intent action string, not by class.
                        Intent openWizard = new Intent("com.melralix.clashofplans.TroopsWizard");
                        startActivity(openWizard);
                    }
                } 
                catch (IOException e) {
                    e.printStackTrace();
                }
            break;
            default:
            break;
        }
    }
    
    public String switchWhoIsBuilding(View view) {
        String who = null;
        // Both the plain id and the _BW id of a camp select the same slot and title; any other id
        // returns null and leaves PopUpID unchanged.
        switch(view.getId()) {
            case R.id.armyCamp1_BW:
                PopUpID = 0;
                who = "Army Camp 1";
            break;
            case R.id.armyCamp2_BW:
                PopUpID = 1;
                who = "Army Camp 2";
            break;
            case R.id.armyCamp3_BW:
                PopUpID = 2;
                who = "Army Camp 3";
            break;
            case R.id.armyCamp4_BW:
                PopUpID = 3;
                who = "Army Camp 4";
            break;
            case R.id.armyCamp1:
                PopUpID = 0;
                who = "Army Camp 1";
            break;
            case R.id.armyCamp2:
                PopUpID = 1;
                who = "Army Camp 2";
            break;
            case R.id.armyCamp3:
                PopUpID = 2;
                who = "Army Camp 3";
            break;
            case R.id.armyCamp4:
                PopUpID = 3;
                who = "Army Camp 4";
            break;
            default:
            break;
        }
        return who;
    }
    
    public void updateArmyCampLevel(int Level, int whichToUpdate) {
        
        // Slots 0 to 3 each update the matching label and array entry; any other index changes
        // nothing. Images are not touched, so callers redraw them with convertToActiveOrBW.
        if(whichToUpdate == 0) {
            TextView updateTroopsTV = (TextView) findViewById(R.id.armyCamp1_Level);
            updateTroopsTV.setText("Level: " + Level);
            armyCampLVL[whichToUpdate] = Level;
        }
        else if(whichToUpdate == 1) {
            TextView updateTroopsTV = (TextView) findViewById(R.id.armyCamp2_Level);
            updateTroopsTV.setText("Level: " + Level);
            armyCampLVL[whichToUpdate] = Level;
        }
        else if(whichToUpdate == 2) {
            TextView updateTroopsTV = (TextView) findViewById(R.id.armyCamp3_Level);
            updateTroopsTV.setText("Level: " + Level);
            armyCampLVL[whichToUpdate] = Level;
        }
        else if(whichToUpdate == 3) {
            TextView updateTroopsTV = (TextView) findViewById(R.id.armyCamp4_Level);
            updateTroopsTV.setText("Level: " + Level);
            armyCampLVL[whichToUpdate] = Level;
        }
    }
    
    public int retArmyCampLevel(int whichArmyCamp) {
        // There is no range check: the index must be 0 to 3, or the read throws
        // ArrayIndexOutOfBoundsException.
        return armyCampLVL[whichArmyCamp];
    }
    
    /**
     * Restores the first-run camp layout, the same one onCreate uses when no file exists, in the
     * labels, the array and the images; other levels and the file are left alone.
     */
    public void resetArmyCampLevels() {
        TextView resetTroopsTV1 = (TextView) findViewById(R.id.armyCamp1_Level);
        TextView resetTroopsTV2 = (TextView) findViewById(R.id.armyCamp2_Level);
        TextView resetTroopsTV3 = (TextView) findViewById(R.id.armyCamp3_Level);
        TextView resetTroopsTV4 = (TextView) findViewById(R.id.armyCamp4_Level);
        resetTroopsTV1.setText("Level: 1");
        resetTroopsTV2.setText("Level: 0");
        resetTroopsTV3.setText("Level: 0");
        resetTroopsTV4.setText("Level: 0");
        for(int i = 0; i < 4; i++) {
            armyCampLVL[i] = 0;
        }
        armyCampLVL[0] = 1;
        convertToActiveOrBW();
    }
    
    public void convertToActiveOrBW() {
        
        // A level above 0 shows the color drawable, and 0 or below shows the grey one; this must
        // run after every change to armyCampLVL, since the level setters only change text.
        if(armyCampLVL[0] > 0) {
            ImageView bw = (ImageView) findViewById(R.id.armyCamp1);
            bw.setImageResource(R.drawable.army_camp);
        }
        else {
            ImageView bw = (ImageView) findViewById(R.id.armyCamp1);
            bw.setImageResource(R.drawable.army_camp_bw);
        }
        
        if(armyCampLVL[1] > 0) {
            ImageView bw1 = (ImageView) findViewById(R.id.armyCamp2);
            bw1.setImageResource(R.drawable.army_camp);
        }
        else {
            ImageView bw1 = (ImageView) findViewById(R.id.armyCamp2);
            bw1.setImageResource(R.drawable.army_camp_bw);
        }
        
        if(armyCampLVL[2] > 0) {
            ImageView bw2 = (ImageView) findViewById(R.id.armyCamp3);
            bw2.setImageResource(R.drawable.army_camp);
        }
        else {
            ImageView bw2 = (ImageView) findViewById(R.id.armyCamp3);
            bw2.setImageResource(R.drawable.army_camp_bw);
        }
        
        if(armyCampLVL[3] > 0) {
            ImageView bw3 = (ImageView) findViewById(R.id.armyCamp4);
            bw3.setImageResource(R.drawable.army_camp);
        }
        else {
            ImageView bw3 = (ImageView) findViewById(R.id.armyCamp4);
            bw3.setImageResource(R.drawable.army_camp_bw);
        }
    }
    
    public void saveData() throws IOException {
        
        Context context = getApplicationContext();
        String FILENAME = "saveData1.txt";
        // Writes 32 tokens, each followed by a space: a literal 0, six barracks, four camps, 15
        // troop levels, the spell factory and five spells. With first-run values the record starts
        // "0 1 0 0 0 0 0 1 0 0 0 1 1". loadData splits on single spaces and reads by fixed index,
        // so this order must match its positions.
        String saveData = 0 + " " + barracksLVL[0] + " " +  barracksLVL[1] + " " +  barracksLVL[2] + " "
                + barracksLVL[3] + " " +  barracksLVL[4] + " " +  barracksLVL[5] + " " +  armyCampLVL[0]
                        + " " +  armyCampLVL[1] + " " +  armyCampLVL[2] + " " +  armyCampLVL[3] + 
                        " " + TroopLVL[0] + " " + TroopLVL[1] + " " + TroopLVL[2] + " " + TroopLVL[3]
                         + " " + TroopLVL[4] + " " + TroopLVL[5] + " " + TroopLVL[6] + " " + TroopLVL[7]
                        + " " + TroopLVL[8] + " " + TroopLVL[9] + " " + TroopLVL[10] + " " + TroopLVL[11]
                        + " " + TroopLVL[12] + " " + TroopLVL[13] + " " + TroopLVL[14] + " " + spellfactoryLVL
                        + " " + spellsLVL[0] + " " + spellsLVL[1] + " " + spellsLVL[2] + " " + 
                        spellsLVL[3] + " " + spellsLVL[4] + " ";
        
        Log.d("save", "saveData.legth() = " + saveData.length());
        Log.d("save army", "saveData = " + saveData);
        
        FileOutputStream fos;
        // MODE_PRIVATE replaces any existing file rather than appending, so the file holds one
        // record. A failed open or write goes on to the caller, so the next step does not open
        // on it.
        fos = context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
        // The record holds digits and spaces, which encode the same in the platform default
        // charset used here and in the UTF-8 that loadData reads.
        fos.write(saveData.getBytes());
        fos.close();
    }
    
    public boolean checkAtLeastOneArmyCamp() {
        boolean atLeastOneArmyCamp = false;
        // Checks all four slots, so {0,0,0,3} passes as well as {3,0,0,0}.
        for(int i = 0; i < 4; i++) {
            if(armyCampLVL[i] > 0) {
                atLeastOneArmyCamp = true;
            }
        }
        return atLeastOneArmyCamp;
    }
    
    public boolean checkForErrors() {
        boolean anyErrors = false;
        // The dialog only informs the user; the caller relies on the returned flag to stop the
        // save.
        if(!checkAtLeastOneArmyCamp()) {
            anyErrors = true;
            AlertDialog.Builder errorMessage = new AlertDialog.Builder(this);
            TextView error = new TextView(this);
            error.setText("You must have at least one army camp.");
            error.setGravity(Gravity.CENTER);
            errorMessage.setTitle("Error");
            errorMessage.setView(error);
            errorMessage.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {}
                });
            AlertDialog errorDialog = errorMessage.create();
            errorDialog.show();
        }
        return anyErrors;
    }
    
    public void loadData() throws IOException{
        Context context = getApplicationContext();
        StringBuilder sb = new StringBuilder();
        try {
            InputStream is = context.openFileInput("saveData1.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Each line gets a newline appended, so the one-line record from saveData splits
                // into 33 entries, the last being "\n", which no index reads.
                sb.append(line).append("\n");
            }
            is.close();
        }catch(OutOfMemoryError om){
            om.printStackTrace();
        }
        catch(Exception ex){
            throw new IOException("saveData1.txt could not be read", ex);
        }
        String result = sb.toString();
        // A file left empty by an interrupted save holds no levels to load.
        if (result.trim().isEmpty()) {
            throw new IOException("saveData1.txt is empty");
        }
        
        //use separatedData array to store the data into correct variables
        String separatedData[] = result.split(" ");

        // Integer.parseInt needs the whole token, so "5" works but "5x" throws
        // NumberFormatException; the NumberFormat parsing further on reads just a leading number.
        completedSetUp = Integer.parseInt(separatedData[0]);
        barracksLVL[0] = Integer.parseInt(separatedData[1]);
        barracksLVL[1] = Integer.parseInt(separatedData[2]);
        barracksLVL[2] = Integer.parseInt(separatedData[3]);
        barracksLVL[3] = Integer.parseInt(separatedData[4]);
        barracksLVL[4] = Integer.parseInt(separatedData[5]);
        barracksLVL[5] = Integer.parseInt(separatedData[6]);
        
        int loadArmyCampLVL = 7;
        for(int i = 0; i < 4; i++) {
            try {
                // A ParseException leaves that slot at its previous value, and the index still
                // advances, so later tokens stay aligned.
                int x = NumberFormat.getInstance().parse(separatedData[loadArmyCampLVL]).intValue();
                armyCampLVL[i] = x;
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
            loadArmyCampLVL++;
        }
        
        // TroopLVL[0..14] are read from tokens 11 to 25 and written back as they are, so the
        // spell factory comes from token 26 and the spells from 27 to 31.
        int loadTroopLVL = 11;
        for(int i = 0; i < 15; i++) {
            try {
                int x = NumberFormat.getInstance().parse(separatedData[loadTroopLVL]).intValue();
                TroopLVL[i] = x;
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
            loadTroopLVL++;
        }
        
        Log.d("save", "separatedData.legth() = " + separatedData.length);
        
        for(int i = 0; i < separatedData.length; i++) {
            Log.d("load", separatedData[i]);
        }
        
        try {
            // One try covers the factory and all five spells, so the first ParseException skips
            // the rest, leaving those fields at their previous values.
            spellfactoryLVL = NumberFormat.getInstance().parse(separatedData[loadTroopLVL]).intValue();
            loadTroopLVL++;
            for(int i = 0; i < 5; i++) {
                Number num = NumberFormat.getInstance().parse(separatedData[loadTroopLVL]);
                spellsLVL[i] = num.intValue();
                loadTroopLVL++;
            }      
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
        // On the loading path onCreate calls nothing else, so this is where the loaded levels
        // reach the images and labels.
        convertToActiveOrBW();
        String level = Integer.toString(armyCampLVL[0]);
        TextView update = (TextView) findViewById(R.id.armyCamp1_Level);
        update.setText("Level: " + level);
        
        level = Integer.toString(armyCampLVL[1]);
        TextView update1 = (TextView) findViewById(R.id.armyCamp2_Level);
        update1.setText("Level: " + level);
        
        level = Integer.toString(armyCampLVL[2]);
        TextView update2 = (TextView) findViewById(R.id.armyCamp3_Level);
        update2.setText("Level: " + level);
        
        level = Integer.toString(armyCampLVL[3]);
        TextView update3 = (TextView) findViewById(R.id.armyCamp4_Level);
        update3.setText("Level: " + level);
    }
    
    public boolean fileExistance(String fname){
        // Looks in the same app-private directory that openFileInput and openFileOutput use,
        // without opening the file.
        File file = getBaseContext().getFileStreamPath(fname);
        return file.exists();   
    }
    
    public void RearrangeArmyCampsBeforeSaving() {
        // 100 marks a slot not yet filled, since the picker gives only 0 to 8.
        int tempArmyCampLVL[] = {100,100,100,100};
        int counter = 0;
        
        for(int i = 0; i < 4; i++){
            if(armyCampLVL[i] > 0) {
                // Built levels are copied to the front in their original order, and counter is the
                // next free slot: {0,3,0,7} becomes {3,7,100,100} here.
                tempArmyCampLVL[counter] = armyCampLVL[i];
                counter++;
            }
        }
        for(int i = 0; i < 4; i++) {
            // Slots still marked become 0, so {3,7,100,100} ends as {3,7,0,0}.
            if(tempArmyCampLVL[i] == 100) {
                tempArmyCampLVL[i] = 0;
                counter++;
            }
        }
        for(int i = 0; i < 4; i++) {
            armyCampLVL[i] = tempArmyCampLVL[i];
            // The labels follow the moved levels; images are left to the caller, which calls
            // convertToActiveOrBW next.
            updateArmyCampLevel(armyCampLVL[i], i);
        }
        //built camps are now moved to the front    ex. {lvl5, 0, lvl6, 0} becomes {lvl5, lvl6, 0, 0}
    }
    
    public void refreshOnScreenOrientationChange() {
        // Does the same redraw as the end of loadData, using whatever armyCampLVL holds now.
        convertToActiveOrBW();
        String level = Integer.toString(armyCampLVL[0]);
        TextView update = (TextView) findViewById(R.id.armyCamp1_Level);
        update.setText("Level: " + level);
        
        level = Integer.toString(armyCampLVL[1]);
        TextView update1 = (TextView) findViewById(R.id.armyCamp2_Level);
        update1.setText("Level: " + level);
        
        level = Integer.toString(armyCampLVL[2]);
        TextView update2 = (TextView) findViewById(R.id.armyCamp3_Level);
        update2.setText("Level: " + level);
        
        level = Integer.toString(armyCampLVL[3]);
        TextView update3 = (TextView) findViewById(R.id.armyCamp4_Level);
        update3.setText("Level: " + level);
    }
}
