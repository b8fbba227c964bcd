package com.melralix.clashofplans;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

public class Optimizer extends Activity {

	/**
	 * Units of each troop to place, read by loadData, in TroopCost order.
	 */
	int[] numTroopsToBuild = new int[19];

	// Queue space each troop takes, in the same order as the troops are stored in the troop file.
	int[] TroopCost = {1, 1, 1, 5, 2, 5, 4, 14, 20, 25, 10, 5, 2, 5, 8, 30, 12, 30, 6};

	int[] barracksCapacity = { 60, 75, 60, 60}; 

	int[] troopsInEachBarracks = new int[4];

	/**
	 * 60 + 75 + 60 + 60 = 255.
	 */
	int maxBarracksCapacity = barracksCapacity[0] + barracksCapacity[1] + barracksCapacity[2] + barracksCapacity[3]; 	// This has the max capacity of all four barracks

	int maxDarkBarracksCapacity = 100;

	/**
	 * These two and troopsRemaining start at their maxima, but loadData overwrites them from the
	 * saved file.
	 */
	int barracksCapacityRemaining = maxBarracksCapacity;
	int darkBarracksCapacityRemaining = maxDarkBarracksCapacity;

	int maxTroopsRemaining = 200;
	int troopsRemaining = maxTroopsRemaining;
	int darkBarracksTroopsRemaining = maxTroopsRemaining;

	/**
	 * This is static because the static generateNotification reads it for the title. Entries 0 to
	 * 3 are barracks and 4 and 5 are dark barracks. Each level also indexes a queue-capacity
	 * table, so it must stay within 0 to 12 for barracks and 0 to 7 for dark barracks. Level 0 can
	 * build nothing.
	 */
	static int[] barracksLVL = {1, 0, 0, 0, 0, 0};

	int[] TroopLVL = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};  // Tells what level each troop is.

	int[] armyCampLVLCapacity = {0, 20, 30, 35, 40, 45, 50, 55, 60};    // Gives the troop capacity of each armycamp level.
	/**
	 * Indexed by barracks level. Level 0 gives 0 space, so no troop fits.
	 */
	int[] barracksLVLQueueCapacity = {0, 20, 25, 30, 35, 40, 45, 50, 55, 60, 75, 80, 85}; 	// Gives the troop queue capacity of barracks at each level.
	/**
	 * Indexed by dark barracks level. Example: level 1 has 40 space, which holds 20 of troop 12 at
	 * cost 2.
	 */
	int[] darkBarracksLVLQueueCapacity = {0, 40, 50, 60, 70, 80, 90, 100}; 					// Gives the troop queue capacity of dark barracks at each level. 

	int[] numSlotsEachTroopCanOccupy = {125, 125, 125, 95, 60, 60, 60, 60, 60, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	int[] maxNumSlotsEachTroopCanOccupy = {125, 125, 125, 95, 60, 60, 60, 60, 60, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	int[] adjustedTroopSlots = new int[19];

	/**
	 * Indexed by troop like TroopCost, not by barracks. Example: entry 3 is 2 * 60 = 120 seconds.
	 */
	int[] barracksBuildTimes = {20, 25, 30, 2 * 60, 60, 5 * 60, 5 * 60, 10 * 60, 15 * 60, 15 * 60, 10 * 60, 					// Gives the build time for each troop in seconds if it is trained.
									5 * 60, 45, 2 * 60, 5 * 60, 15 * 60, 10 * 60, 15 * 60, 5 * 60}		;

	/**
	 * Queue space used in each of the six barracks, in TroopCost units: 0 to 3 are barracks, 4 and
	 * 5 dark barracks.
	 */
	int[] troopsAssignedToABarracks = new int[6];
	/**
	 * Queued build seconds per barracks, with the same indexing. A total of 0 later hides that
	 * barracks.
	 */
	int[] totalTimeForEachBarracks = new int[6];

	/**
	 * This also serves as the notification id: 0 to 3 for barracks and 4 and 5 for dark barracks,
	 * so at most six exist and a repeat post replaces the old one. It must be set before each
	 * generateNotification call.
	 */
	static int sendToNotifications = 3; // Id of the barracks the next notification is built for.

	/**
	 * Counts placed in each of barracks 0 to 3.
	 */
	int[] barbariansInEachBarracks = new int[4];
	int[] archersInEachBarracks = new int[4];
	int[] goblinsInEachBarracks = new int[4];
	int[] wallbreakersInEachBarracks = new int[4];
	int[] balloonsInEachBarracks = new int[4];
	int[] giantsInEachBarracks = new int[4];
	int[] wizardsInEachBarracks = new int[4];
	int[] healersInEachBarracks = new int[4];
	int[] dragonsInEachBarracks = new int[4];
	int[] pekkasInEachBarracks = new int[4];
	int[] babyDragonsInEachBarracks = new int[4];
	int[] minersInEachBarracks = new int[4];										// Dark Troops Start Below

	/**
	 * Dark counts use index 0 and 1 for barracks 4 and 5.
	 */
	int[] minionsInEachBarracks = new int[2];
	int[] hogridersInEachBarracks = new int[2];
	int[] valkyrieInEachBarracks = new int[2];
	int[] golemInEachBarracks = new int[2];
	int[] witchInEachBarracks = new int[2];
	int[] lavahoundsInEachBarracks = new int[2];
	int[] bowlersInEachBarracks = new int[2];

	// Spells ------------------------------------------------------------
	int[] numSpellsToBuild = new int[10];
	// Build time of each spell in seconds.
	int[] timeBuildSpells = {600, 600, 600, 600, 600, 600, 300, 300, 300 , 300};

	TextView numberView;

	int totalElixerCost = 0;
	int totalDarkElixerCost = 0;

	int test = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before any findViewById in the steps below.
		setContentView(R.layout.optimizer_ui);

		try {
			// loadData must run first because every later step reads its troop counts, levels and
			// costs. It handles its own read errors. A short or malformed file then fails in
			// parseInt or array indexing, which are unchecked and pass straight through this
			// IOException handler.
			loadData();
		} catch (IOException e) { 
			e.printStackTrace();
		}

		initialUpdate();
		// Order matters here. theBigBangBoom fills the per-barracks counts and
		// totalTimeForEachBarracks, and postTroopAssignments, updateHeader, removeUnusedBarracks
		// and updateWithSpellsHeader all read those values.
		theBigBangBoom();
		postTroopAssignments();
		updateHeader();
		removeUnusedBarracks();
		updateWithSpellsHeader();


		// Remove All Notifications that are still lingering from last time
		try {

			NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

			// Ids 0 to 5 are exactly the ids generateNotification can post, one per barracks.
			for (int i = 0; i < 6; i++)
				notificationManager.cancel(i);
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}

		// Add Banner Ad
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setVisibility(View.GONE);
	} // end onCreate

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.optimizer, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	// Removed the Options Menu
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) {
		// Returning true marks the key handled, so the hardware menu key never opens the options
		// menu. A long press is consumed the same way below.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyLongPress (int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyLongPress(keyCode, event);
	}

	public void imageClick(View view) {
	}

	public void ButtonOnClick(View v) {

		switch (v.getId()) {

		// Start over at the main screen in a fresh task if they click on reset. 
		case R.id.resetButton:
			Intent resetTroops = new Intent(this, MainActivity.class);
			// CLEAR_TASK with NEW_TASK drops this screen and everything under it, so back does not
			// return to these results.
			resetTroops.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(resetTroops);
			break;

			// If they click on edit troops just take them back to the last main activity page so that they can still use their troops.
		case R.id.editTroops:
			super.onBackPressed();
			break;

			// If they click on send to notification bar make a call to generate the text and then start the notifications.
		case R.id.SendToNotificationBar:
			Context context = getApplicationContext();

			// Dark barracks are posted first under ids 5 and 4, then barracks 3 down to 0. A
			// barracks whose text is empty gets no notification.
			for (int i = 1; i > -1; i--) {

				String notificationText = generateTextForNotificationBarForDarkBarracks(i);

				if (!notificationText.equals("")) {
					// Set before the call because generateNotification reads this static for both
					// its title and its id.
					sendToNotifications = i + 4;
					generateNotification(context, notificationText);
				}
			} // end for
			for (int i = 3; i > -1; i--) {

				String notificationText = generateTextForNotificationBarForBarracks(i);

				if (!notificationText.equals("")) {
					sendToNotifications = i;
					generateNotification(context, notificationText);
				}
			} // end for
			break;
		} // end on click switch statement
	} // end on click method


	// Make sure to load all of the data that the user had in the original activity. 
	public void loadData() throws IOException { 

		// Saved layout, space separated: tokens 0 to 18 are troop counts, 19 to 37 housing slots
		// and 38 to 43 barracks levels. Tokens 44 to 48 are the five totals and 49 to 58 the spell
		// counts. Fewer than 59 tokens makes the indexing below throw.
		Context context = getApplicationContext();

		// Lines are joined with a newline, but the split below is on spaces only. Every value
		// parsed must therefore have a space on both sides, because a token that touches a line
		// break fails Integer.parseInt.
		StringBuilder sb = new StringBuilder();

		// Read errors, including running out of memory, are only printed. Parsing then works on
		// whatever was read, possibly nothing.
		try {
			// Load a stream and a reader to store what we will get out of the stream.
			InputStream inputStream = context.openFileInput("troopData.txt"); 
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(inputStream, "UTF-8"));


			// Create a string called line so that we can run a while loop to read each line of the txt file.
			String line;                                                     

			while ((line = reader.readLine()) != null) {       

				sb.append(line).append("\n");
			}

			inputStream.close();
		}
		// Catch the out of memory error if it occurs.
		catch (OutOfMemoryError om) {
			om.printStackTrace();
		}
		// Catch all other errors if they occur.
		catch(Exception ex) {
			ex.printStackTrace();
		} 

		// Split the input in the troopData.txt file and then store it in an
		// array of strings 
		String[] separatedData = sb.toString().split(" ");

		// If the user got to the optimizer by clicking optimize, then just use the troop numbers
		// they had previously entered in the first activity. 
		for (int i = 0; i < 19; i++) {
			numTroopsToBuild[i] = Integer.parseInt(separatedData[i]);
		}

		// Load the number of housing spaces that troops take up from the text file.
		for (int i = 19, n = 0; n < 19; i++, n++) 
			maxNumSlotsEachTroopCanOccupy[n] = Integer.parseInt(separatedData[i]);

		// Load the array containing the levels of the barracks
		for (int i = 38, n = 0; n < 6; i++, n++)
			barracksLVL[n] = Integer.parseInt(separatedData[i]);

		// Load into barracksCapacityRemaining, darkBarracksCapacityRemaining, totalElixerCost, totalDarkElixerCost and troopsRemaining
		barracksCapacityRemaining = Integer.parseInt(separatedData[44]);
		darkBarracksCapacityRemaining = Integer.parseInt(separatedData[45]);
		totalElixerCost = Integer.parseInt(separatedData[46]);
		totalDarkElixerCost = Integer.parseInt(separatedData[47]);
		troopsRemaining = Integer.parseInt(separatedData[48]);

		// Load the numSpellsToBuild
		for (int i = 49, n = 0; n < 10; i++, n++) { 
			numSpellsToBuild[n] = Integer.parseInt(separatedData[i]);
		}

	} // end load from file method


	// Do to the way the assignment matrix is laid out we have to specifically name each troop column from top to bottom.
	// We just initialize the barracks levels at the beginning so that the user know which buffer to align their barracks.
	public void initialUpdate() {

		TextView updateBarracksA = (TextView) findViewById(R.id.barracks1_Name);		// Get the barracks name objects and then give them out yet to be updated level.
		updateBarracksA.setText("Level " + barracksLVL[0] );

		TextView updateBarracksB = (TextView) findViewById(R.id.barracks2_Name);
		updateBarracksB.setText("Level " + barracksLVL[1] );

		TextView updateBarracksC = (TextView) findViewById(R.id.barracks3_Name);
		updateBarracksC.setText("Level " + barracksLVL[2] );

		TextView updateBarracksD = (TextView) findViewById(R.id.barracks4_Name);
		updateBarracksD.setText("Level " + barracksLVL[3] );

		TextView updateDarkBarracksA = (TextView) findViewById(R.id.darkbarracks1_Name);
		updateDarkBarracksA.setText("Level " + barracksLVL[4] );

		TextView updateDarkBarracksB = (TextView) findViewById(R.id.darkbarracks2_Name);
		updateDarkBarracksB.setText("Level " + barracksLVL[5] );
	}


	// Function that does all of the calculations and stores the data in the correct places.
	public void theBigBangBoom() {

		// Go from the highest troops to the lowest troops.
		// This will fill up the highest troops and then fill out the lowest troops to fill in empty space.
		for (int i = 18; i > -1; i--) {

			// Just to make sure that the troop is not not being used at all. 
			if (numTroopsToBuild[i] > 0) {     

				// x is the lowest level that can build troop i. Barracks troop i needs level i +
				// 1, so troop 0 needs 1 and troop 11 needs 12, the last row of
				// barracksLVLQueueCapacity.
				int x = i + 1;

				boolean whichBarracks[] = new boolean[6]; // [BarracksA, BarracksB, BarracksC, BarracksD, BarracksE, BarracksF] 
				int start = 0;
				int end = 4;

				// Are the troops suppose to go in the normal barracks or the dark barracks.
				if (i > 11)	{
					// Dark troops count from 12, so troop 12 needs dark level 1 and troop 18 needs
					// level 7, the last row of darkBarracksLVLQueueCapacity. These troops may only
					// use barracks 4 and 5.
					x = i - 11; 
					start = 4;
					end = 6;
				}

				// Find out which barracks levels are able to build this current troop.
				for (int j = start; j < end; j++) {

					// Only the entries from start to end - 1 are set. The rest stay false, so a
					// troop never lands in the other kind of barracks.
					if (barracksLVL[j] >= x) 
						whichBarracks[j] = true;
					else 
						whichBarracks[j] = false; 
				} // end barracksLevel verification.

				boolean numNotAssigned = false;

				// How many of this troop still need to be assigned.
				int iToUseForComparison = numTroopsToBuild[i];

				// This sentinel is above any real total, so the first eligible barracks always
				// wins the first comparison. It is reset after every unit.
				int bTime = 3000000;

				start = 0;
				end = 4;

				// Each pass places one unit of troop i. It goes to the eligible barracks that
				// still has queue room and has the fewest queued seconds, which keeps the queues
				// finishing close together. The strict < sends ties to the lowest index. Example:
				// three of troop 3 (cost 5, 120 s) into two empty level-4 barracks land in 0, 1,
				// 0, leaving 240 s and 120 s.
				alreadyAssignedToABarracks:

					// While still numbers to assign and continually checking to ensure that no barracks queue has been exceeded and that all of this troop has been assigned.	  
					while( numNotAssigned == false )	{					

						int k = 100;

						// The range is 0 to 4 at line 350 and after each pass, and it is raised to
						// 4 to 6 here for dark troops. These places must change together.
						if (i > 11) {
							start = 4;
							end = 6;
						}
						// Check the total times of every barracks, make sure the whichBarracks flags is true for this troop, and make sure that this barracks can handle 
						// an additional troop.
						for (int j = start; j < end; j++) {

							// Check if the troop cost added to the troops assigned to the barracks is greater than the max capacity.
							boolean enoughRoom = true;

							if (i < 12) {
								// The strict > lets a queue fill exactly. Example: a level 1
								// barracks with space 20 takes twenty units of cost 1 and refuses
								// the twenty-first.
								if ((troopsAssignedToABarracks[j] + TroopCost[i] > barracksLVLQueueCapacity[barracksLVL[j]])) {
									if (i < 12) {
										enoughRoom = false;
										Log.d("Barracks Filter", "start2 = " + start + "  end2 = " + end 
												+ "  troopsAsssignedToABarracks[" + j + "] = " + troopsAssignedToABarracks[j] + "  TroopCost[" + i + "] = " + TroopCost[i]
														+ "  barracksLVLQueueCapacity[barracksLVL[" + j + "] = " + barracksLVLQueueCapacity[barracksLVL[j]]
																+ "  barracksLVL[" + j + "] " + barracksLVL[j] + "  add = " + troopsAssignedToABarracks[j] + " + " + TroopCost[i]);
									}
								}
							}

							if (i > 11) {
								// Dark troops are checked against the dark table instead, indexed
								// by the same barracksLVL entry.
								if (troopsAssignedToABarracks[j] + TroopCost[i] > darkBarracksLVLQueueCapacity[barracksLVL[j]]) {
									enoughRoom = false;
									Log.d("Dark Barracks Filter", "start2 = " + start + "  end2 = " + end 
											+ "  troopsAsssignedToABarracks[" + j + "] = " + troopsAssignedToABarracks[j] + "  TroopCost[" + i + "] = " + TroopCost[i]
													+ "  darkBarracksLVLQueueCapacity[barracksLVL[" + j + "] = " + darkBarracksLVLQueueCapacity[barracksLVL[j]]
															+ "  barracksLVL[" + j + "] =" + barracksLVL[j] + "  add = " + troopsAssignedToABarracks[j] + " + " + TroopCost[i]);
								}
							}

							// If the barracks total build time for all troops is less than the one that was previously checked then set it to be the one that is least occupied and therefore the best
							// place to store this current troop. 
							if ((totalTimeForEachBarracks[j] < bTime) && whichBarracks[j] == true && enoughRoom == true) 	{ 

								bTime = totalTimeForEachBarracks[j];  // If it is then we set that current barracks as the new lowest barracks total build time.
								k = j; // K is used to store the lowest barracks and is used when we want to update a barracks in the variable section.

								Log.d("Smallest", "totalTimeForEachBarracks[" + j + "] = " + totalTimeForEachBarracks[j]);
								Log.d("Smallest", "whichBarracks[" + j + "] = " + whichBarracks[j]);
								Log.d("Smallest", "enoughRoom = " + enoughRoom);
								Log.d("Smallest", "smallest = " + bTime);
								Log.d("Smallest", "whichBarracksIsSmallest = " + k);
							} // end compare total barracks time.
						} // end check through barracks to see which empty.
						
						// No barracks has room left for this troop, so the rest of it is left out.
						if (k == 100)
							break alreadyAssignedToABarracks;

						// These totals decide where the next unit goes, so both must be updated
						// before the next pass.
						troopsAssignedToABarracks[k] = troopsAssignedToABarracks[k] + TroopCost[i]; // Add this troop's cost to the queue space used in said barracks. 
						totalTimeForEachBarracks[k] = totalTimeForEachBarracks[k] + barracksBuildTimes[i]; // Update the total queue build time for said barracks.						

						Log.d("Assignment", troopsAssignedToABarracks[k] + " = " + troopsAssignedToABarracks[k] + " + " + TroopCost[i]);
						Log.d("Assignment", totalTimeForEachBarracks[k] + " = " + totalTimeForEachBarracks[k] + " + " + barracksBuildTimes[i]);
						Log.d("Assignment", "whichBarracksIsSmallest = " + k + "  troop = " + i);
						
						// Example: k = 5 gives index 1 of the dark count arrays. The value is only
						// read for troops 12 to 18.
						int convertK =  k - 4; // Both barracks arrays use the same number as their variable array (Barracks is A-D which is 0-4); (Barracks is E-F which is 4 - 6);
						// This will switch the troops numbers if k is greater than 4 to reflect the numbers a barracks will store.
						
						// If the troop variable is that troop we will store where we decided that a troop should go based on k.
						if (i == 0) 
							barbariansInEachBarracks[k]++;
						else if(i == 1)
							archersInEachBarracks[k]++;
						else if (i == 2)
							goblinsInEachBarracks[k]++;
						else if(i == 3)
							giantsInEachBarracks[k]++;
						else if (i == 4)
							wallbreakersInEachBarracks[k]++;
						else if(i == 5)
							balloonsInEachBarracks[k]++;
						else if(i == 6)
							wizardsInEachBarracks[k]++;
						else if(i == 7)
							healersInEachBarracks[k]++;
						else if(i == 8)
							dragonsInEachBarracks[k]++;
						else if(i == 9)
							pekkasInEachBarracks[k]++;
						else if(i == 10)
							babyDragonsInEachBarracks[k]++;
						else if(i == 11)
							minersInEachBarracks[k]++; 
						else if(i == 12)
							minionsInEachBarracks[convertK]++;
						else if(i == 13)
							hogridersInEachBarracks[convertK]++;
						else if(i == 14)
							valkyrieInEachBarracks[convertK]++;
						else if(i == 15)
							golemInEachBarracks[convertK]++;
						else if(i == 16)
							witchInEachBarracks[convertK]++;
						else if(i == 17)
							lavahoundsInEachBarracks[convertK]++;
						else if(i == 18)
							bowlersInEachBarracks[convertK]++;

						iToUseForComparison--; // Subtract this so we can know how much of this troop needs to still be assigned.
						bTime = 3000000; 	// Reset bTime to a super high number so that when we run with the next troop, 
						// it will have a low number to compare to the new total times for each barracks.

						start = 0;
						end = 4;

						// The checkAmount will continue to decrease by 1 until it reaches zero and then we can that no more troops should be assigned.
						int checkAmount = iToUseForComparison;

						// If the checkAmount reaches that we no longer have to assign anymore of this troop.
						if (checkAmount == 0) { 
							// The outer check needs a positive count, so decrementing by one per
							// unit always reaches exactly 0.
							numNotAssigned = true; // Flag the end of the loop.
							break alreadyAssignedToABarracks; // Exit this while loop and move to the next troop.
						}
					} // end while loop numNotAssigned
			}  // end if - there exists a troop that we need to assign.
		} // end the first "for" loop going through every troop.
	} // end theBangBoom method.


	public void postTroopAssignments() {

		// The text views start out pointing at the first barracks and get switched in the loops below.
		TextView updateEachBarracksTroopA = (TextView) findViewById(R.id.barracks1_ColumnA_Troop);
		TextView updateEachBarracksNumberA = (TextView) findViewById(R.id.barracks1_ColumnA_Number);
		TextView updateEachBarracksTroopB = (TextView) findViewById(R.id.barracks1_ColumnB_Troop);
		TextView updateEachBarracksNumberB = (TextView) findViewById(R.id.barracks1_ColumnB_Number);
		TextView updateEachBarracksTroopB2 = (TextView) findViewById(R.id.barracks1_ColumnB2_Troop);
		TextView updateEachBarracksNumberB2 = (TextView) findViewById(R.id.barracks1_ColumnB2_Number);
		TextView updateETA = (TextView) findViewById(R.id.barracks1_ETA);

		// This counts the entries written for the current barracks, whatever its name says.
		// Entries 1 to 5 go to column A (counter 0 to 4) and entries 6 to 10 go to column B.
		// Column B2 takes only the entry made when the counter is exactly 10. One of every
		// barracks troop needs 93 queue space, more than the 85 of the top level, so at most 11
		// kinds share one barracks.
		int onlyFourInEachColumn = 0;

		String buildColumnATroop ="", buildColumnANumber ="", buildColumnBTroop ="", buildColumnBNumber ="";
		String buildColumnB2Troop ="", buildColumnB2Number ="";

		/************************************************************************************************************************
		 * ************************************************************************************************************************
		 * Normal Barracks
		 ***************************************************************************************************************************
		 ***************************************************************************************************************************/

		for (int i = 0; i < 4; i++) {

			if (i == 0) {
				updateEachBarracksTroopA = (TextView) findViewById(R.id.barracks1_ColumnA_Troop);
				updateEachBarracksNumberA = (TextView) findViewById(R.id.barracks1_ColumnA_Number);
				updateEachBarracksTroopB = (TextView) findViewById(R.id.barracks1_ColumnB_Troop);
				updateEachBarracksNumberB = (TextView) findViewById(R.id.barracks1_ColumnB_Number);
				updateEachBarracksTroopB2 = (TextView) findViewById(R.id.barracks1_ColumnB2_Troop);
				updateEachBarracksNumberB2 = (TextView) findViewById(R.id.barracks1_ColumnB2_Number);
				updateETA = (TextView) findViewById(R.id.barracks1_ETA);
			}
			else if (i == 1) {										// Change the text fields to those of the second barracks.
				updateEachBarracksTroopA = (TextView) findViewById(R.id.barracks2_ColumnA_Troop);
				updateEachBarracksNumberA = (TextView) findViewById(R.id.barracks2_ColumnA_Number);
				updateEachBarracksTroopB = (TextView) findViewById(R.id.barracks2_ColumnB_Troop);
				updateEachBarracksNumberB = (TextView) findViewById(R.id.barracks2_ColumnB_Number);
				updateEachBarracksTroopB2 = (TextView) findViewById(R.id.barracks2_ColumnB2_Troop);
				updateEachBarracksNumberB2 = (TextView) findViewById(R.id.barracks2_ColumnB2_Number);
				updateETA = (TextView) findViewById(R.id.barracks2_ETA);
			}
			else if (i == 2) {										// The third barracks.
				updateEachBarracksTroopA = (TextView) findViewById(R.id.barracks3_ColumnA_Troop);
				updateEachBarracksNumberA = (TextView) findViewById(R.id.barracks3_ColumnA_Number);
				updateEachBarracksTroopB = (TextView) findViewById(R.id.barracks3_ColumnB_Troop);
				updateEachBarracksNumberB = (TextView) findViewById(R.id.barracks3_ColumnB_Number);
				updateEachBarracksTroopB2 = (TextView) findViewById(R.id.barracks3_ColumnB2_Troop);
				updateEachBarracksNumberB2 = (TextView) findViewById(R.id.barracks3_ColumnB2_Number);
				updateETA = (TextView) findViewById(R.id.barracks3_ETA);
			}
			else if (i == 3) {										// The fourth barracks.
				updateEachBarracksTroopA = (TextView) findViewById(R.id.barracks4_ColumnA_Troop);
				updateEachBarracksNumberA = (TextView) findViewById(R.id.barracks4_ColumnA_Number);
				updateEachBarracksTroopB = (TextView) findViewById(R.id.barracks4_ColumnB_Troop);
				updateEachBarracksNumberB = (TextView) findViewById(R.id.barracks4_ColumnB_Number);
				updateEachBarracksTroopB2 = (TextView) findViewById(R.id.barracks4_ColumnB2_Troop);
				updateEachBarracksNumberB2 = (TextView) findViewById(R.id.barracks4_ColumnB2_Number);
				updateETA = (TextView) findViewById(R.id.barracks4_ETA);
			}

			/***********************************************************************************************************************************************
			 **************************************************************************************************************************************************
			 * Start of the Troops for each BARRACKS.
			 **************************************************************************************************************************************************
			 **********************************************************************************************************************************************/

			if (onlyFourInEachColumn < 5) {
				if(barbariansInEachBarracks[i] > 0) {			// If barbariansInEachBarracks is greater than zero then we have to write that one column has barbarians.
					buildColumnATroop += "Barbarian:\n";
					buildColumnANumber += barbariansInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			} // The counter is still 0 here, so barbarians always go in column A.
			else if (onlyFourInEachColumn < 10) {
				if(barbariansInEachBarracks[i] > 0) {
					buildColumnBTroop += "Barbarian:\n";
					buildColumnBNumber += barbariansInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn == 10) {
				if(barbariansInEachBarracks[i] > 0) {
					buildColumnB2Troop += "Barbarian:\n";
					buildColumnB2Number += barbariansInEachBarracks[i] + "\n";
					onlyFourInEachColumn++; 
				}
			}

			// A troop takes the next position only when its count is nonzero. The counter moves
			// only on a write, so troops not placed leave no blank line.
			if(onlyFourInEachColumn < 5) {
				if(archersInEachBarracks[i] > 0) {
					buildColumnATroop += "Archer:\n";
					buildColumnANumber += archersInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn < 10) {
				if(archersInEachBarracks[i] > 0) {
					buildColumnBTroop += "Archer:\n";
					buildColumnBNumber += archersInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn == 10) {
				if(archersInEachBarracks[i] > 0) {
					buildColumnB2Troop += "Archer:\n";
					buildColumnB2Number += archersInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}

			if(onlyFourInEachColumn < 5) {
				if(goblinsInEachBarracks[i] > 0) {
					buildColumnATroop += "Goblin:\n";
					buildColumnANumber+= goblinsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn < 10) {
				if(goblinsInEachBarracks[i] > 0) {
					buildColumnBTroop += "Goblin:\n";
					buildColumnBNumber += goblinsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn == 10) {
				if(goblinsInEachBarracks[i] > 0) {
					buildColumnB2Troop += "Goblin:\n";
					buildColumnB2Number += goblinsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}

			if(onlyFourInEachColumn < 5) {
				if(giantsInEachBarracks[i] > 0) {
					buildColumnATroop += "Giants:\n";
					buildColumnANumber += giantsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn < 10) {
				if(giantsInEachBarracks[i] > 0) {
					buildColumnBTroop += "Giant:\n";
					buildColumnBNumber += giantsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn == 10) {
				if(giantsInEachBarracks[i] > 0) {
					buildColumnB2Troop += "Giant:\n";
					buildColumnB2Number += giantsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}

			if(onlyFourInEachColumn < 5) {
				if(wallbreakersInEachBarracks[i] > 0) {
					buildColumnATroop += "Wallbreaker:\n";
					buildColumnANumber += wallbreakersInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn < 10) {
				if(wallbreakersInEachBarracks[i] > 0) {
					buildColumnBTroop += "Wallbreaker:\n";
					buildColumnBNumber += wallbreakersInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn == 10) {
				if(wallbreakersInEachBarracks[i] > 0) {
					buildColumnB2Troop += "Wallbreaker:\n";
					buildColumnB2Number += wallbreakersInEachBarracks[i] + "\n";
					onlyFourInEachColumn++; 
				}
			}

			if(onlyFourInEachColumn < 5) {
				if(balloonsInEachBarracks[i] > 0) {
					buildColumnATroop += "Balloon:\n";
					buildColumnANumber += balloonsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn < 10) {
				if(balloonsInEachBarracks[i] > 0) {
					buildColumnBTroop += "Balloon:\n";
					buildColumnBNumber += balloonsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn == 10) {
				if(balloonsInEachBarracks[i] > 0) {
					buildColumnB2Troop += "Balloon:\n";
					buildColumnB2Number += balloonsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}

			if(onlyFourInEachColumn < 5) {
				if(wizardsInEachBarracks[i] > 0) {
					buildColumnATroop += "Wizard:\n";
					buildColumnANumber += wizardsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn < 10) {
				if(wizardsInEachBarracks[i] > 0) {
					buildColumnBTroop += "Wizard:\n";
					buildColumnBNumber += wizardsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn == 10) {
				if(wizardsInEachBarracks[i] > 0) {
					buildColumnB2Troop += "Wizard:\n";
					buildColumnB2Number += wizardsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}

			if(onlyFourInEachColumn < 5) {
				if(healersInEachBarracks[i] > 0) {
					buildColumnATroop += "Healer:\n";
					buildColumnANumber += healersInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn < 10) {
				if(healersInEachBarracks[i] > 0) {
					buildColumnBTroop += "Healer:\n";
					buildColumnBNumber += healersInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn == 10) {
				if(healersInEachBarracks[i] > 0) {
					buildColumnB2Troop += "Healer:\n";
					buildColumnB2Number += healersInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}

			if(onlyFourInEachColumn < 5) {
				if(dragonsInEachBarracks[i] > 0) {
					buildColumnATroop += "Dragon:\n";
					buildColumnANumber += dragonsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn < 10) {
				if(dragonsInEachBarracks[i] > 0) {
					buildColumnBTroop += "Dragon:\n";
					buildColumnBNumber += dragonsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn == 10) {
				if(dragonsInEachBarracks[i] > 0) {
					buildColumnB2Troop += "Dragon:\n";
					buildColumnB2Number += dragonsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}

			if(onlyFourInEachColumn < 5) {
				if(pekkasInEachBarracks[i] > 0) {
					buildColumnATroop += "Pekka:\n";
					buildColumnANumber += pekkasInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn < 10) {
				if(pekkasInEachBarracks[i] > 0) {
					buildColumnBTroop += "Pekka:\n";
					buildColumnBNumber += pekkasInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn == 10) {
				if(pekkasInEachBarracks[i] > 0) {
					buildColumnB2Troop += "Pekka:\n";
					buildColumnB2Number += pekkasInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}

			if(onlyFourInEachColumn < 5) {
				if(babyDragonsInEachBarracks[i] > 0) {
					buildColumnATroop += "Baby Dragon:\n";
					buildColumnANumber += babyDragonsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn < 10) {
				if(babyDragonsInEachBarracks[i] > 0) {
					buildColumnBTroop += "Baby Dragon:\n";
					buildColumnBNumber += babyDragonsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn == 10) {
				if(babyDragonsInEachBarracks[i] > 0) {
					buildColumnB2Troop += "Baby Dragon:\n";
					buildColumnB2Number += babyDragonsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++; 
				}
			}

			if(onlyFourInEachColumn < 5) {
				if(minersInEachBarracks[i] > 0) {
					buildColumnATroop += "Miner:\n";
					buildColumnANumber += minersInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn < 10) {
				if(minersInEachBarracks[i] > 0) {
					buildColumnBTroop += "Miner:\n";
					buildColumnBNumber += minersInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn == 10) {
				if(minersInEachBarracks[i] > 0) {
					buildColumnB2Troop += "Miner:\n";
					buildColumnB2Number += minersInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}

			// Update the textViews with their appropriate strings of data.
			updateEachBarracksTroopA.setText(buildColumnATroop);
			updateEachBarracksNumberA.setText(buildColumnANumber);
			updateEachBarracksTroopB.setText(buildColumnBTroop);
			updateEachBarracksNumberB.setText(buildColumnBNumber);
			updateEachBarracksTroopB2.setText(buildColumnB2Troop);
			updateEachBarracksNumberB2.setText(buildColumnB2Number);
			// This barracks' queued seconds, as summed by theBigBangBoom.
			updateETA.setText("ETA: " + formatHHMMSS(totalTimeForEachBarracks[i]));

			// Reset the strings back to zero and move on to the next barracks.
			onlyFourInEachColumn = 0;
			buildColumnATroop ="";
			buildColumnANumber ="";
			buildColumnBTroop ="";
			buildColumnBNumber ="";
			buildColumnB2Troop ="";
			buildColumnB2Number ="";
		}


		/***************************************************************************************************************************
		 *****************************************************************************************************************************
		 * Dark Barracks
		 ***************************************************************************************************************************/


		for (int i = 0; i < 2; i++) {

			// Dark loop index i reads the dark count arrays directly but needs i + 4 for the
			// times.
			if (i == 0) {									// Make sure that the text views are set to dark barracks (for both columns).
				updateEachBarracksTroopA = (TextView) findViewById(R.id.darkbarracks1_ColumnA_Troop);
				updateEachBarracksNumberA = (TextView) findViewById(R.id.darkbarracks1_ColumnA_Number);
				updateEachBarracksTroopB = (TextView) findViewById(R.id.darkbarracks1_ColumnB_Troop);
				updateEachBarracksNumberB = (TextView) findViewById(R.id.darkbarracks1_ColumnB_Number);
				updateEachBarracksTroopB2 = (TextView) findViewById(R.id.darkbarracks1_ColumnB2_Troop);
				updateEachBarracksNumberB2 = (TextView) findViewById(R.id.darkbarracks1_ColumnB2_Number);
				updateETA = (TextView) findViewById(R.id.darkbarracks1_ETA);
			}
			else if (i == 1) {			
				updateEachBarracksTroopA = (TextView) findViewById(R.id.darkbarracks2_ColumnA_Troop);
				updateEachBarracksNumberA = (TextView) findViewById(R.id.darkbarracks2_ColumnA_Number);
				updateEachBarracksTroopB = (TextView) findViewById(R.id.darkbarracks2_ColumnB_Troop);
				updateEachBarracksNumberB = (TextView) findViewById(R.id.darkbarracks2_ColumnB_Number);
				updateEachBarracksTroopB2 = (TextView) findViewById(R.id.darkbarracks2_ColumnB2_Troop);
				updateEachBarracksNumberB2 = (TextView) findViewById(R.id.darkbarracks2_ColumnB2_Number);
				updateETA = (TextView) findViewById(R.id.darkbarracks2_ETA);
			}

			if (onlyFourInEachColumn < 5) {
				if(minionsInEachBarracks[i] > 0) {
					buildColumnATroop += "Minion:\n";
					buildColumnANumber += minionsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			} // The counter is still 0 here, so minions always go in column A.
			else if (onlyFourInEachColumn < 10) {						
				if(minionsInEachBarracks[i] > 0) {
					buildColumnBTroop += "Minion:\n";
					buildColumnBNumber += minionsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn == 10) {
				if(minionsInEachBarracks[i] > 0) {
					buildColumnB2Troop += "Minion:\n";
					buildColumnB2Number += minionsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}

			if(onlyFourInEachColumn < 5) {
				if(hogridersInEachBarracks[i] > 0) {
					buildColumnATroop += "Hog Rider:\n";
					buildColumnANumber += hogridersInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn < 10) {
				if(hogridersInEachBarracks[i] > 0) {
					buildColumnBTroop += "Hog Rider:\n";
					buildColumnBNumber += hogridersInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn == 10) {
				if(hogridersInEachBarracks[i] > 0) {
					buildColumnB2Troop += "Hog Rider:\n";
					buildColumnB2Number += hogridersInEachBarracks[i] + "\n";
					onlyFourInEachColumn++; 
				}
			}

			if(onlyFourInEachColumn < 5) {
				if(valkyrieInEachBarracks[i] > 0) {
					buildColumnATroop += "Valkyrie:\n";
					buildColumnANumber += valkyrieInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn < 10) {
				if(valkyrieInEachBarracks[i] > 0) {
					buildColumnBTroop += "Valkyrie:\n";
					buildColumnBNumber += valkyrieInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn == 10) {
				if(valkyrieInEachBarracks[i] > 0) {
					buildColumnB2Troop += "Valkyrie:\n";
					buildColumnB2Number += valkyrieInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}

			if(onlyFourInEachColumn < 5) {
				if(golemInEachBarracks[i] > 0) {
					buildColumnATroop += "Golem:\n";
					buildColumnANumber += golemInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn < 10) {
				if(golemInEachBarracks[i] > 0) {
					buildColumnBTroop += "Golem:\n";
					buildColumnBNumber += golemInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn == 10) {
				if(golemInEachBarracks[i] > 0) {
					buildColumnB2Troop += "Golem:\n";
					buildColumnB2Number += golemInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}

			if(onlyFourInEachColumn < 5) {
				if(witchInEachBarracks[i] > 0) {
					buildColumnATroop += "Witch:\n";
					buildColumnANumber += witchInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn < 10) {
				if(witchInEachBarracks[i] > 0) {
					buildColumnBTroop += "Witch:\n";
					buildColumnBNumber += witchInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn == 10) {
				if(witchInEachBarracks[i] > 0) {
					buildColumnB2Troop += "Witch:\n";
					buildColumnB2Number += witchInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}

			if(onlyFourInEachColumn < 5) {
				if(lavahoundsInEachBarracks[i] > 0) {
					buildColumnATroop += "Lava Hound:\n";
					buildColumnANumber += lavahoundsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn < 10) {
				if(lavahoundsInEachBarracks[i] > 0) {
					buildColumnBTroop += "Lava Hound:\n";
					buildColumnBNumber += lavahoundsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++; 
				}
			}
			else if (onlyFourInEachColumn == 10) {
				if(lavahoundsInEachBarracks[i] > 0) {
					buildColumnB2Troop += "Lava Hound:\n";
					buildColumnB2Number += lavahoundsInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}

			if(onlyFourInEachColumn < 5) {
				if(bowlersInEachBarracks[i] > 0) {
					buildColumnATroop += "Bowler:\n";
					buildColumnANumber += bowlersInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn < 10) {
				if(bowlersInEachBarracks[i] > 0) {
					buildColumnBTroop += "Bowler:\n";
					buildColumnBNumber += bowlersInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}
			else if (onlyFourInEachColumn == 10) {
				if(bowlersInEachBarracks[i] > 0) {
					buildColumnB2Troop += "Bowler:\n";
					buildColumnB2Number += bowlersInEachBarracks[i] + "\n";
					onlyFourInEachColumn++;
				}
			}

			// Update the textViews with their appropriate strings of data.
			updateEachBarracksTroopA.setText(buildColumnATroop);
			updateEachBarracksNumberA.setText(buildColumnANumber);
			updateEachBarracksTroopB.setText(buildColumnBTroop);
			updateEachBarracksNumberB.setText(buildColumnBNumber);
			updateEachBarracksTroopB2.setText(buildColumnB2Troop);
			updateEachBarracksNumberB2.setText(buildColumnB2Number);
			updateETA.setText("ETA: " + formatHHMMSS(totalTimeForEachBarracks[i + 4]));		// We have to do the + 4 to have the right 
																						   //			 ETA for the dark barracks.

			// Reset the strings back to zero and move on to the next barracks.
			onlyFourInEachColumn = 0;
			buildColumnATroop ="";
			buildColumnANumber ="";
			buildColumnBTroop ="";
			buildColumnBNumber ="";
			buildColumnB2Troop ="";
			buildColumnB2Number ="";
		}
	}

	// Formats a number of seconds as HH:MM:SS.
	// Used for the ETA of each barracks and for the overall ETAs in the header.
	public String formatHHMMSS(long secondsCount) {

		// Output for barracks time must be in 00:00:00 format
		long totalTime = secondsCount;

		String ETA = "";

		// Example: 3725 seconds gives 5 s, 62 minutes (2 left after hours) and 1 h, printed
		// "01:02:05". Hours never wrap, so 360000 seconds prints "100:00:00".
		int seconds = (int) (totalTime % 60);

		long minutesCount = (totalTime - seconds) / 60;
		long minutes = minutesCount % 60;

		long hours = (minutesCount - minutes) / 60;

		// Each part is zero-padded only when it is below 10.
		if (hours < 10)
			ETA = "0" + hours + ":";
		else 
			ETA = hours + ":";

		if (minutes < 10)
			ETA = ETA + "0" + minutes + ":";
		else
			ETA = ETA + minutes + ":";

		if (seconds < 10)
			ETA = ETA + "0" + seconds;
		else
			ETA = ETA + seconds;

		return ETA;
	}

	// Has to be called after theBigBangBoom, otherwise there are no build times to look at.
	// (It takes the barracks that has the longest ETA and then puts that next to Overall ETA, and then shows the total elixir and dark elixir costs)
	public void updateHeader() {

		// The overall ETA is the single largest barracks total, not the sum. The strict > keeps
		// the lowest index on ties.
		int whichBarracksHasTheLongestWait = 0;

		for (int i = 0; i < 6; i++) {
			if (totalTimeForEachBarracks[i] > totalTimeForEachBarracks[whichBarracksHasTheLongestWait]) 
				whichBarracksHasTheLongestWait = i;
		}

		// Write the overall ETA out to screen.
		TextView header = (TextView) findViewById(R.id.Overall_ETA);
		header.setText("Overall ETA:     " + formatHHMMSS(totalTimeForEachBarracks[whichBarracksHasTheLongestWait])); 

		// Groups thousands, so 1234567 prints as "1,234,567".
		DecimalFormat formatter = new DecimalFormat("#,###,###");
		String elixerCostWithCommas = formatter.format(totalElixerCost);
		String darkElixerCostWithCommas = formatter.format(totalDarkElixerCost);

		TextView header1 = (TextView) findViewById(R.id.TotalElixerCost);
		header1.setText("Elixir Cost: " + elixerCostWithCommas);

		header1 = (TextView) findViewById(R.id.TotalDarkElixerCost);
		header1.setText("D. Elixir Cost: " + darkElixerCostWithCommas);
	}

	// This removes any unused barracks.  Any of the barracks that do not have any build time associated with them will be hidden. 
	public void removeUnusedBarracks() {

		TableRow panel = (TableRow) findViewById(R.id.barracks1_Panel);
		TableRow panel2 = (TableRow) findViewById(R.id.barracks1_Panel2);

		ImageView separator = (ImageView) findViewById(R.id.separatorB1_B2);

		for (int i = 0; i < 6; i++)	{

			if (i == 0) {									// Every time we go through the loop we pick the views of that barracks and check its build time.

				panel = (TableRow) findViewById(R.id.barracks1_Panel);
				panel2 = (TableRow) findViewById(R.id.barracks1_Panel2);

				separator = (ImageView) findViewById(R.id.separatorB1_B2);

			} else if (i == 1) {			

				panel = (TableRow) findViewById(R.id.barracks2_Panel);
				panel2 = (TableRow) findViewById(R.id.barracks2_Panel2);

				separator = (ImageView) findViewById(R.id.separatorB2_B3);
			} else if (i == 2) {

				panel = (TableRow) findViewById(R.id.barracks3_Panel);
				panel2 = (TableRow) findViewById(R.id.barracks3_Panel2);

				separator = (ImageView) findViewById(R.id.separatorB3_B4);

			} else if (i == 3) {

				panel = (TableRow) findViewById(R.id.barracks4_Panel);
				panel2 = (TableRow) findViewById(R.id.barracks4_Panel2);

				separator = (ImageView) findViewById(R.id.separatorB4_DB1);

			} else if (i == 4) {

				panel = (TableRow) findViewById(R.id.darkBarracks1_Panel);
				panel2 = (TableRow) findViewById(R.id.darkBarracks1_Panel2);

				separator = (ImageView) findViewById(R.id.separatorDB1_DB2);

			} else if (i == 5) {

				panel = (TableRow) findViewById(R.id.darkBarracks2_Panel);
				panel2 = (TableRow) findViewById(R.id.darkBarracks2_Panel2);

				// Dark barracks 2 shares its separator with dark barracks 1, so hiding either one
				// hides that separator.
				separator = (ImageView) findViewById(R.id.separatorDB1_DB2);
			}

			// Zero queued seconds means theBigBangBoom placed nothing here. Its two rows and the
			// separator after it are then hidden.
			if (totalTimeForEachBarracks[i] == 0) {
				panel.setVisibility(View.GONE);
				panel2.setVisibility(View.GONE);
				separator.setVisibility(View.GONE);
			}
		}
	}

	// Called with the text from generateTextForNotificationBarForBarracks or generateTextForNotificationBarForDarkBarracks.
	// This method will build the notification bar popup alert to the user.
	@SuppressWarnings("deprecation")
	private static void generateNotification(Context context, String notificationText) {

		int icon = R.drawable.icon2;
		long when = System.currentTimeMillis();

		// Set the string title and get information about the context and the time we would run this method.
		String title;
		// Title and id both come from sendToNotifications. Values 0 to 3 give a barracks title and
		// 4 and 5 a dark barracks title.
		NotificationManager notificationManager = 
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// Write the basic notification with the string.
		Notification notification = new Notification(icon, notificationText, when);

		// Write the string title that would get displayed to the user as revealtion of their troop allocations. 
		if (sendToNotifications < 4)
			title = "Level " + Integer.toString(barracksLVL[sendToNotifications]) + " Barracks";
		else
			title = "Level " +Integer.toString(barracksLVL[sendToNotifications]) + " Dark Barracks";

		// Tapping the notification brings the user back to the optimizer.
		Intent notificationIntent = new Intent(context, Optimizer.class);
		// CLEAR_TOP with SINGLE_TOP reuses an Optimizer already on top instead of stacking another
		// one.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// Request code 0 and equal intents give every notification the same PendingIntent, so each
		// one opens the same screen.
		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

		// Make sure that all of the above data gets filled into the notification.
		notification.setLatestEventInfo(context, title, notificationText, intent);

		// Remove the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// Give the notification.
		notificationManager.notify(sendToNotifications, notification);        
	}

	// This method takes each barracks worth of troop data and formats it so that it will fit into the notificationText.
	public String generateTextForNotificationBarForBarracks(int k) {

		// This builds "count abbreviation, " for each troop with a nonzero count in barracks k (0
		// to 3).
		String notificationText ="";

		if (barracksBuildTimes[k] > 0) {						// string "_ ___" means one character, space, three characters.		  (Barb)

			if(barbariansInEachBarracks[k] > 0) {
				notificationText += barbariansInEachBarracks[k] + " Barb, ";
			}
			if(archersInEachBarracks[k] > 0) {
				notificationText += archersInEachBarracks[k] + " Arch, ";
			}
			if(goblinsInEachBarracks[k] > 0) {
				notificationText += goblinsInEachBarracks[k] + " Gobl, ";
			}

			if(giantsInEachBarracks[k] > 0) {
				notificationText += giantsInEachBarracks[k] + " Gian, ";
			}
			if(wallbreakersInEachBarracks[k] > 0) {
				notificationText += wallbreakersInEachBarracks[k] + " Wall, ";
			}
			if(balloonsInEachBarracks[k] > 0) {
				notificationText += balloonsInEachBarracks[k] + " Ball, ";
			}

			if(wizardsInEachBarracks[k] > 0) {
				notificationText += wizardsInEachBarracks[k] + " Wiza, ";
			}
			if(healersInEachBarracks[k] > 0) {
				notificationText += healersInEachBarracks[k] + " Healer, ";
			}
			if(dragonsInEachBarracks[k] > 0) {
				notificationText += dragonsInEachBarracks[k] + " Drag, ";
			}

			if(pekkasInEachBarracks[k] > 0) {
				notificationText += pekkasInEachBarracks[k] + " Pekk, ";
			}
			if(babyDragonsInEachBarracks[k] > 0) {
				notificationText += babyDragonsInEachBarracks[k] + " Baby, ";
			}
			if(minersInEachBarracks[k] > 0) {
				notificationText += minersInEachBarracks[k] + " Mine, ";
			}
		}
		// This drops the trailing ", ", so "3 Barb, 2 Arch, " becomes "3 Barb, 2 Arch". Empty text
		// gives -2 and comes back as "", which the caller treats as no notification.
		int startRemove = notificationText.length() - 2;

		if (startRemove > 0)
			notificationText = notificationText.substring(0, startRemove);
		return notificationText;
	}

	// Same method just for the dark barracks.
	public String generateTextForNotificationBarForDarkBarracks(int k) {

		// k is 0 or 1 here and indexes the dark count arrays. The caller posts the result under id
		// k + 4.
		String notificationText ="";

		if (barracksBuildTimes[k] > 0) {						// string "_ ___" means one character, space, three characters.		  (Barb)

			if(minionsInEachBarracks[k] > 0) {
				notificationText += minionsInEachBarracks[k] + " Mini, ";
			}
			if(hogridersInEachBarracks[k] > 0) {
				notificationText += hogridersInEachBarracks[k] + " HogR, ";
			}
			if(valkyrieInEachBarracks[k] > 0) {
				notificationText += valkyrieInEachBarracks[k] + " Valk, ";
			}

			if(golemInEachBarracks[k] > 0) {
				notificationText += golemInEachBarracks[k] + " Gole, ";
			}
			if(witchInEachBarracks[k] > 0) {
				notificationText += witchInEachBarracks[k] + " Witc, ";
			}
			if(lavahoundsInEachBarracks[k] > 0) {
				notificationText += lavahoundsInEachBarracks[k] + " Lava, ";
			}

			if(bowlersInEachBarracks[k] > 0) {
				notificationText += bowlersInEachBarracks[k] + " Bowl, ";
			}
		}

		// Same trimming as the barracks version: an empty result stays "" and gets no
		// notification.
		int startRemove = notificationText.length() - 2;

		if (startRemove > 0)
			notificationText = notificationText.substring(0, startRemove);

		return notificationText;
	}

	public void updateWithSpellsHeader() {
		// Same longest-queue search as updateHeader, so it also depends on theBigBangBoom having
		// run.
		int whichBarracksHasTheLongestWait = 0;

		for (int i = 0; i < 6; i++) {
			if (totalTimeForEachBarracks[i] > totalTimeForEachBarracks[whichBarracksHasTheLongestWait]) 
				whichBarracksHasTheLongestWait = i;
		}
	
		// Spell times add up one after another. Example: 2 of spell 0 (600 s) and 1 of spell 6
		// (300 s) give 1500 s.
		int totalTimeOfSpells = 0;
		for (int i=0; i < 10; i++) {
			totalTimeOfSpells +=  (numSpellsToBuild[i] * timeBuildSpells[i]);
		}
		
		// Shown only when spells outlast the longest troop queue. Otherwise the view is INVISIBLE,
		// which still keeps its space in the layout, unlike GONE.
		if (totalTimeOfSpells > totalTimeForEachBarracks[whichBarracksHasTheLongestWait]) {
			TextView upd = (TextView) findViewById(R.id.Overall_ETA_Spells);
			upd.setText("ETA W/ Spells: " + formatHHMMSS(totalTimeOfSpells));
		}
		else {
			TextView upd = (TextView) findViewById(R.id.Overall_ETA_Spells);
			upd.setVisibility(View.INVISIBLE);
		}
		
	}
} // end Optimizer class.
