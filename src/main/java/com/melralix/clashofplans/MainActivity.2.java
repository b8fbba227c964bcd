package com.melralix.clashofplans;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.io.IOException;

public class MainActivity extends ActionBarActivity {
	
	/**
	 * One count per troop id 0 to 18. Spell ids 19 and up fall outside this array.
	 */
	int[] numTroopsToBuild = new int[19];
	/**
	 * Housing slots per unit, indexed by PopUpID 0 to 18. Ten giants take 10 * 5 = 50 slots.
	 */
	int[] TroopCost = {1, 1, 1, 5, 2, 5, 4, 14, 20, 25, 10, 5, 2, 5, 8, 30, 12, 30, 6};
	
	/**
	 * Set by switchWhoIsBuilding before each popup. Ids 0 to 18 are troops and 19 to 28 are
	 * spells. 100 matches neither until a view is clicked.
	 */
	int PopUpID = 100;
	
	int barracksCapacityRemaining = maxBarracksCapacity;
	int darkBarracksCapacityRemaining = maxDarkBarracksCapacity;
	int maxTroopsRemaining = 200;
	int troopsRemaining = 200;
	
	boolean isTheProgressBarOn;
	boolean isThereAnError;
	
	String[] filenames;
	boolean fileSelected;
	
	int whichToSave;
	int spellfactoryLVL;
	int spellsRemaining;
	int maxSpellsRemaining;
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean success;
		
		// Handle item selection
		int id = item.getItemId();
		if (id == R.id.setUpWizardIcon) {
			// CLEAR_TASK needs NEW_TASK and removes the existing task, so Back does not return to
			// this screen.
			Intent openWizard = new Intent("com.melralix.clashofplans.BarracksWizard");
			openWizard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
	                Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(openWizard);
			success =  true;
		} else if (id == R.id.saveIcon) {
		    try {
	        	getFileNames();
	        } catch (IOException e1) {
	            e1.printStackTrace();
	        }
		    
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Save Troop Loadout");
			alert.setMessage("Please enter a file name");

			final EditText input = new EditText(this);
			alert.setView(input);

			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Commas are stripped. An empty name becomes "empty" plus the slot index, so
					// every slot keeps a name.
					String result = input.getText().toString().replaceAll(",", "");
					
					if (result.equals("")) {
						result = "empty" + whichToSave;
					}
					
					// whichToSave holds whatever slot was last picked in the list, or 0 if none
					// has been picked yet.
					filenames[whichToSave] = result;
					try {
						setFileNames();
						saveData(whichToSave);
						
						saveLavaHounds_MultipleFiles(whichToSave);
						saveBowlers_MultipleFiles(whichToSave);
						saveMay2016Update_MultipleFiles(whichToSave);
						saveDESpellFactory_MultipleFiles(whichToSave);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});

			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {}
			});
			
			// The name dialog is shown first and the slot list on top of it. Picking a slot copies
			// that slot's name into the field. Cancelling the list also cancels the name dialog.
			final AlertDialog fileName = alert.create();
			fileName.show();
				
			AlertDialog.Builder builder5 = new AlertDialog.Builder(MainActivity.this);
			builder5.setTitle("Save Troop Loadout");
			builder5.setItems(filenames, new DialogInterface.OnClickListener() {
			    
			    public void onClick(DialogInterface dialog, int which) {
			    	fileSelected = true;
			    	whichToSave = which;
			    	input.setText(filenames[whichToSave]);
			    	input.setSelection(input.getText().length(), input.getText().length());
			    }
			    
			});
			builder5.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int id) {
			    	fileSelected = false;
			        fileName.cancel();
			    }
			});
			
			AlertDialog dialog = builder5.create();
			dialog.show();
			success = true;
			
		} else if (id == R.id.loadIcon) {
			try {
				getFileNames();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
			builder.setTitle("Load Troop Loadout");
			builder.setItems(filenames, new DialogInterface.OnClickListener() {
			    
			    public void onClick(DialogInterface dialog, int which) {
			    	
			    	// Slot n is stored as troopData<n>.txt, and its existence is checked before
			    	// anything is reset.
			    	String filename = "troopData" + Integer.toString(which) + ".txt";
		        	boolean exists = fileExistance(filename);
		        	
		        	if(exists == false) {
		        		// Create error alert
					    AlertDialog.Builder errorMessage = new AlertDialog.Builder(MainActivity.this);
					    errorMessage.setTitle("Error");
					    errorMessage.setMessage("File does not exist");
					     
					    errorMessage.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
					    {
					          
					                public void onClick(DialogInterface dialog, int whichButton) 
					                {
					                              
					                }
					    });
					         
					    AlertDialog errorDialog = errorMessage.create();
					    errorDialog.show(); 
		        	} else {
			    		try {
			    			// The reset runs first so loaded counts replace the current ones
			    			// instead of adding to them. The refresh runs last so the screen shows
			    			// the loaded state.
			    			resetTroopsAndHeader();
			    			loadLavaHounds_MultipleFiles(which);
				        	loadBowlers_MultipleFiles(which);
				        	loadMay2016Update_MultipleFiles(which);
				        	loadDESpellFactory_MultipleFiles(which);
				        	loadData(which);
				        	refreshOnScreenOrientationChange();
						} catch (IOException e) {
							e.printStackTrace();
						}
		        	}
			    }
			});
			
			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int id) {
			    	
			    }
			});
			
			AlertDialog dialog = builder.create();
			dialog.show();
			// Unlike the save branch, this returns the superclass result.
			success = super.onOptionsItemSelected(item);
		} else {
		
	        success = super.onOptionsItemSelected(item);
		}
        
		return success;
    }	
	
	public void imageClick(View view) {
		try {
			// The picker only opens while no error is flagged and no calculation is running.
			if (isThereAnError == false && isTheProgressBarOn == false) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				
				alert.setTitle("Building: " + switchWhoIsBuilding(view));
				
				final NumberPicker np = new NumberPicker(this);
				np.setMinValue(0);
				// Troop limits come from HowManyCanYouBuild, while spell limits depend only on the
				// spell factory level.
				if(PopUpID < 19) {
					np.setMaxValue(HowManyCanYouBuild(PopUpID));
				} else {
					np.setMaxValue(howManySpellsCanYouBuild(spellfactoryLVL));
				}
				
				np.setValue(retNumTroops(PopUpID));
				np.setWrapSelectorWheel(true);
				
				alert.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Read before any update so that a real change can be detected. The
						// calculation only starts when the number differs.
						int currentNumTroops = retNumTroops(PopUpID);
						np.clearFocus();
					
						int howManyDoYouWantToBuild = np.getValue();
						
						if(PopUpID < 19) {
							adjustNumSlotsEachTroopCanOccupy(PopUpID, howManyDoYouWantToBuild);
							
							updateElixerCost(PopUpID, howManyDoYouWantToBuild);
							
							updateHeader(howManyDoYouWantToBuild, PopUpID);
							updateNumTroopsToBuild(howManyDoYouWantToBuild, PopUpID);					
							
							if(currentNumTroops != howManyDoYouWantToBuild) {
								isTheProgressBarOn = true;
								new longCalculation().execute("");
							}
						} else {
							// Spell index 0 to 9 is PopUpID minus 19.
							adjustNumSpellsRemaining((PopUpID-19), howManyDoYouWantToBuild);
							
							updateElixerCost(PopUpID, howManyDoYouWantToBuild);
							
							updateNumTroopsToBuild(howManyDoYouWantToBuild, PopUpID);		
							 
							convertToBW_Spells();
							updateHeader_Spells();
						}
					}
				});
				
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
				alert.setView(np);
				alert.show();
			}
		} catch(Throwable e) {
			e.printStackTrace();
		}
	}
	
	public void ButtonOnClick(View v) {
		switch (v.getId()) {
	    
		case R.id.SubmitToOptimize:
	        if(isTheProgressBarOn == false) {
		        int buildingAnyTroops = checkForNoTroopsBeingBuilt();
		        
		        // When spellsRemaining equals its maximum, no spell has been chosen. Submitting
		        // needs at least one troop or spell.
		        if (buildingAnyTroops <= 0 && spellsRemaining == maxSpellsRemaining) {
		        	// Create error alert
				    AlertDialog.Builder errorMessage = new AlertDialog.Builder(MainActivity.this);
				    TextView error = new TextView(this);
					error.setText("You must build at least one troop or spell.");
					// 17 is Gravity.CENTER.
					error.setGravity(17);
					errorMessage.setTitle("Error");
				    errorMessage.setView(error);
				     
				    errorMessage.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
				    {
				          
				                public void onClick(DialogInterface dialog, int whichButton) 
				                {
				                              
				                }
				    });
				         
				    AlertDialog errorDialog = errorMessage.create();
				    
					errorDialog.show();
		        } else {
			        new LongOperation().execute("");
		        }
	        }
	        else {
				// Create error alert
			    AlertDialog.Builder errorMessage = new AlertDialog.Builder(MainActivity.this);
			    TextView error = new TextView(this);
				error.setText("Please wait until the progress bar disappears.");
				error.setGravity(17);
				errorMessage.setTitle("Error");
			    errorMessage.setView(error);
			     
			    errorMessage.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
			    {
			          
			                public void onClick(DialogInterface dialog, int whichButton) 
			                {
			                              
			                }
			    });
			         
			    AlertDialog errorDialog = errorMessage.create();
			    errorDialog.show();
	        }
	        
			break;
		
		case R.id.resetButton:
			// Reset is refused while a calculation is running.
			if(isTheProgressBarOn == false) {
				resetTroopsAndHeader();
				convertToBW();
			} else {
				
				// Create error alert
			    AlertDialog.Builder errorMessage = new AlertDialog.Builder(MainActivity.this);
			    TextView error = new TextView(this);
				error.setText("Please wait until the progress bar disappears.");
				error.setGravity(17);
				errorMessage.setTitle("Error");
			    errorMessage.setView(error);
			     
			    errorMessage.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
			    {
			          
			                public void onClick(DialogInterface dialog, int whichButton) 
			                {
			                              
			                }
			    });
			         
			    AlertDialog errorDialog = errorMessage.create();
			    errorDialog.show();
			}
			break;
	    }
	}
	
	/**
	 * Sets PopUpID as a side effect, so it must run before PopUpID is read. Bowlers use 18 even
	 * though they are listed between miners and minions. An unknown view returns null and leaves
	 * the previous PopUpID in place.
	 */
	public String switchWhoIsBuilding(View view) {
		String whichTroop;
		
		switch (view.getId()) {
		case R.id.barbarian:
			PopUpID = 0;
			whichTroop = "Barbarians";
			break;
		case R.id.archer:
			PopUpID = 1;
			whichTroop = "Archers";
			break;
		case R.id.goblin:
			PopUpID = 2;
			whichTroop = "Goblins";
			break;
		case R.id.giant:
			PopUpID = 3;
			whichTroop = "Giants";
			break;
		case R.id.wallbreaker:
			PopUpID = 4;
			whichTroop = "Wallbreakers";
			break;
		case R.id.balloon:
			PopUpID = 5;
			whichTroop = "Balloons";
			break;
		case R.id.wizard:
			PopUpID = 6;
			whichTroop = "Wizards";
			break;
		case R.id.healer:
			PopUpID = 7;
			whichTroop = "Healers";
			break;
		case R.id.dragon:
			PopUpID = 8;
			whichTroop = "Dragons";
			break;
		case R.id.pekka:
			PopUpID = 9;
			whichTroop = "Pekkas";
			break;
		case R.id.babyDragon:
			PopUpID = 10;
			whichTroop = "Baby Dragons";
			break;
		case R.id.miner:
			PopUpID = 11;
			whichTroop = "Miners";
			break;
		case R.id.bowler:
			PopUpID = 18;
			whichTroop = "Bowlers";
			break;
		case R.id.minion:
			PopUpID = 12;
			whichTroop = "Minions";
			break;
		case R.id.hogrider:
			PopUpID = 13;
			whichTroop = "Hog Riders";
			break;
		case R.id.valkyrie:
			PopUpID = 14;
			whichTroop = "Valkyries";
			break;
		case R.id.golem:
			PopUpID = 15;
			whichTroop = "Golems";
			break;
		case R.id.witch:
			PopUpID = 16;
			whichTroop = "Witches";
			break;
		case R.id.lavahound:
			PopUpID = 17;
			whichTroop = "Lava Hounds";
			break;
		case R.id.spell_lightening:
			PopUpID = 19;
			whichTroop = "Lightening Spell";
			break;
		case R.id.spell_healing:
			PopUpID = 20;
			whichTroop = "Healing Spell";
			break;
		case R.id.spell_rage:
			PopUpID = 21;
			whichTroop = "Rage Spell";
			break;
		case R.id.spell_jump:
			PopUpID = 22;
			whichTroop = "Jump Spell";
			break;
		case R.id.spell_freeze:
			PopUpID = 23;
			whichTroop = "Freeze Spell";
			break;
		case R.id.spell_clone:
			PopUpID = 24;
			whichTroop = "Clone Spell";
			break;
		case R.id.spell_poison:
			PopUpID = 25;
			whichTroop = "Poison Spell";
			break;
		case R.id.spell_earthquake:
			PopUpID = 26;
			whichTroop = "Earthquake Spell";
			break;
		case R.id.spell_haste:
			PopUpID = 27;
			whichTroop = "Haste Spell";
			break;
		case R.id.spell_skeleton:
			PopUpID = 28;
			whichTroop = "Skeleton Spell";
			break;
		default:
			whichTroop = null;
			break;
		}
		
		return whichTroop;
	}
	
	public void updateHeader_Spells () {
		TextView update = (TextView) findViewById(R.id.SpellsRemaining);
		int howManyOver = spellsRemaining;
		// Zero or a negative count is shown in red.
		if(howManyOver > 0) {
			update.setText("Spells Remaining: (" + spellsRemaining + "/" + maxSpellsRemaining + ")");
		} else {
			update.setText(Html.fromHtml("Spells Remaining: (<font color=\"red\">" + spellsRemaining + "</font>/" + maxSpellsRemaining + ")"));
		}
	}
	
	/**
	 * Reads the old count from numTroopsToBuild before storing the new one, so it must run before
	 * anything else overwrites that count. A positive difference frees slots and a negative one
	 * uses them. For example, giants (cost 5) going from 2 to 6 give (2 - 6) * 5 = -20, so 20
	 * slots are taken.
	 */
	public void updateHeader(int numToBuild, int PopUpID) {
		int newAmount = 0;
		int oldAmount = numTroopsToBuild[PopUpID];
		numTroopsToBuild[PopUpID] = numToBuild;
		newAmount = oldAmount - numToBuild;
		int AdaptedNewAmount = newAmount*TroopCost[PopUpID];
		TextView updateHeader = (TextView) findViewById(R.id.BarracksSlotsRemaining);
		
		// Ids 0 to 11 draw on the barracks and ids 12 to 18 on the dark barracks. Bowlers count as
		// dark because they use 18.
		if (PopUpID < 12) {
			barracksCapacityRemaining += AdaptedNewAmount;
		}else {
			darkBarracksCapacityRemaining += AdaptedNewAmount;
		}
		
		updateHeader.setText("Barracks Slots: " + barracksCapacityRemaining);
		
		updateHeader = (TextView) findViewById(R.id.DarkBarracksSlotsRemaining);
		updateHeader.setText("D. Barracks Slots: " + darkBarracksCapacityRemaining);
		
		updateHeader = (TextView) findViewById(R.id.TroopsRemainingTV);
		// The colour is chosen from the value before clamping, and troopsRemaining is clamped to
		// its maximum before the difference is added.
		int howManyOver = troopsRemaining+AdaptedNewAmount;
		if(troopsRemaining > maxTroopsRemaining) {
			troopsRemaining = maxTroopsRemaining;
		}
		troopsRemaining += AdaptedNewAmount;
		
		if(howManyOver > 0) {
			updateHeader.setText("Army Remaining: (" + troopsRemaining + "/" + maxTroopsRemaining + ")");
		} else {
			updateHeader.setText(Html.fromHtml("Army Remaining: (<font color=\"red\">" + troopsRemaining + "</font>/" + maxTroopsRemaining + ")"));
		}
	}
	
	public void updateHeader() {
		
		TextView updateHeader = (TextView) findViewById(R.id.BarracksSlotsRemaining);
		
		updateHeader.setText("Barracks Slots: " + barracksCapacityRemaining);
		
		updateHeader = (TextView) findViewById(R.id.DarkBarracksSlotsRemaining);
		updateHeader.setText("D. Barracks Slots: " + darkBarracksCapacityRemaining);
		
		updateHeader = (TextView) findViewById(R.id.TroopsRemainingTV);
		
		// Zero or a negative count is shown in red.
		if(troopsRemaining > 0) {
			updateHeader.setText("Army Remaining: (" + troopsRemaining + "/" + maxTroopsRemaining + ")");
		} else {
			updateHeader.setText(Html.fromHtml("Army Remaining: (<font color=\"red\">" + troopsRemaining + "</font>/" + maxTroopsRemaining + ")"));
		}
	}
	
	/**
	 * Shows the progress bar while the data is saved and the Optimizer is opened. It never sets
	 * isTheProgressBarOn, so it does not block the other buttons.
	 */
	private class LongOperation extends AsyncTask<String, Void, String> {
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        @Override
        protected String doInBackground(String... params) {
        	// The data is saved before the Optimizer activity is started.
        	saveAndSubmitData();
        	Intent openOptimizer = new Intent("com.melralix.clashofplans.Optimizer");
        	startActivity(openOptimizer);
			
            return null;
        }

        @Override
        protected void onPostExecute(final String result) {
        	progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onPreExecute() {
        	progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        	
        }
    }
}
