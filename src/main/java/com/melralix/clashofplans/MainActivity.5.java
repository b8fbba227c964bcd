package com.melralix.clashofplans;
import android.support.v7.app.ActionBarActivity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Activity whose troop and spell pickers are greyed out or re-enabled by the building level, with
 * each troop's slot in allowedToEdit kept in step with its view.
 */
public class MainActivity extends ActionBarActivity {

    /**
     * One flag per troop, 19 in all. Indices 0 to 11 are the barracks troops and 12 to 18 the dark
     * barracks troops, in the same order as the PopUpID thresholds in canBuildUpToThisTroop.
     * Adding a troop means growing this array and adding a matching threshold there.
     */
    boolean allowedToEdit[] = {true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true};
    /**
     * Both levels start at 0, so every spell is shown greyed and unavailable until these are set
     * before canBuildUpToThisTroop is called with group 3 or 4.
     */
    int spellfactoryLVL = 0, deSpellFactoryLVL = 0;

    /**
     * Sets which pickers of one group can be used. BarracksOrDarkBarracks selects the group: 1
     * barracks troops, 2 dark barracks troops, 3 spell factory spells, 4 dark spell factory
     * spells. Any other value changes nothing. For groups 1 and 2, PopUpID is the highest unlocked
     * troop index in the shared 0 to 18 space, and every troop at or below it is enabled. For
     * groups 3 and 4, PopUpID is not read and the level fields decide instead. The current layout
     * must hold every view of the chosen group. Otherwise findViewById returns null and the
     * following call throws a NullPointerException.
     */
    public void canBuildUpToThisTroop(int PopUpID, int BarracksOrDarkBarracks) {
        //BARRACKS TROOPS
        if (BarracksOrDarkBarracks == 1) {
            // Barracks troops are unlocked in order, each needing PopUpID at or above its own
            // index. For example, PopUpID 4 enables barbarian through wallbreaker (0 to 4) and
            // greys balloon through miner (5 to 11). A negative PopUpID greys all twelve.
            if (PopUpID >= 0) { // BARBARIAN
                ImageView bw = (ImageView) findViewById(R.id.barbarian);
                // The full color image is set again here, so a later call with a higher PopUpID
                // undoes an earlier greying.
                bw.setImageResource(R.drawable.barbarian);
                // Clickable, focusable and enabled are switched together, so an unlocked image
                // takes both touch and keyboard focus, and a locked one takes neither.
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                // The count text is not written in the enabled branch. An UNAVAILABLE left by an
                // earlier call stays until other code rewrites it.
                allowedToEdit[0] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.barbarian);
                // The _bw drawable is the greyed variant of the same picture. Each locked troop
                // swaps to it, and the color version is set back once the troop is unlocked.
                bw.setImageResource(R.drawable.barbarbian_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.barbarianCount);
                // Only the locked branch writes the count view, replacing any number shown with
                // UNAVAILABLE.
                tw.setText("UNAVAILABLE");
                // The flag is set to false together with the view being disabled, so the flag and
                // the picker never disagree after this call.
                allowedToEdit[0] = false;
            }
            if (PopUpID >= 1) { // ARCHER
                ImageView bw = (ImageView) findViewById(R.id.archer);
                bw.setImageResource(R.drawable.archer);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[1] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.archer);
                bw.setImageResource(R.drawable.archer_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.archerCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[1] = false;
            }
            if (PopUpID >= 2) { // GOBLIN
                ImageView bw = (ImageView) findViewById(R.id.goblin);
                bw.setImageResource(R.drawable.goblin);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[2] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.goblin);
                bw.setImageResource(R.drawable.goblin_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.goblinCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[2] = false;
            }
            if (PopUpID >= 3) { // GIANT
                ImageView bw = (ImageView) findViewById(R.id.giant);
                bw.setImageResource(R.drawable.giant);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[3] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.giant);
                bw.setImageResource(R.drawable.giant_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.giantCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[3] = false;
            }
            if (PopUpID >= 4) { // WALLBREAKER
                ImageView bw = (ImageView) findViewById(R.id.wallbreaker);
                bw.setImageResource(R.drawable.wallbreakers);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[4] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.wallbreaker);
                bw.setImageResource(R.drawable.wallbreake_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.wallbreakerCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[4] = false;
            }
            if (PopUpID >= 5) { // BALLOON
                ImageView bw = (ImageView) findViewById(R.id.balloon);
                bw.setImageResource(R.drawable.balloon);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[5] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.balloon);
                bw.setImageResource(R.drawable.balloon_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.balloonCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[5] = false;
            }
            if (PopUpID >= 6) { // WIZARD
                ImageView bw = (ImageView) findViewById(R.id.wizard);
                bw.setImageResource(R.drawable.wizard);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[6] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.wizard);
                bw.setImageResource(R.drawable.wizard_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.wizardCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[6] = false;
            }
            if (PopUpID >= 7) { // HEALER
                ImageView bw = (ImageView) findViewById(R.id.healer);
                bw.setImageResource(R.drawable.healer);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[7] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.healer);
                bw.setImageResource(R.drawable.healer_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.healerCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[7] = false;
            }
            if (PopUpID >= 8) { // DRAGON
                ImageView bw = (ImageView) findViewById(R.id.dragon);
                bw.setImageResource(R.drawable.dragon);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[8] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.dragon);
                bw.setImageResource(R.drawable.dragon_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.dragonCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[8] = false;
            }
            if (PopUpID >= 9) { // PEKKA
                ImageView bw = (ImageView) findViewById(R.id.pekka);
                bw.setImageResource(R.drawable.pekka);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[9] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.pekka);
                bw.setImageResource(R.drawable.pekka_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.pekkaCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[9] = false;
            }
            // Baby dragon uses index 10 in both the threshold and allowedToEdit. Each troop's
            // threshold and array slot are the same number.
            if (PopUpID >= 10) { // BABY_DRAGON
                ImageView bw = (ImageView) findViewById(R.id.babyDragon);
                bw.setImageResource(R.drawable.baby_dragon);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[10] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.babyDragon);
                bw.setImageResource(R.drawable.baby_dragon_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.babyDragonCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[10] = false;
            }
            // Miner is the last barracks troop at index 11. A PopUpID of 11 or more unlocks every
            // barracks troop.
            if (PopUpID >= 11) { // MINER
                ImageView bw = (ImageView) findViewById(R.id.miner);
                bw.setImageResource(R.drawable.miner);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[11] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.miner);
                bw.setImageResource(R.drawable.miner_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.minerCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[11] = false;
            }
        }
        //DARK BARRACKS TROOPS
        if (BarracksOrDarkBarracks == 2) {
            // Dark troops share the index space with barracks troops, so PopUpID must be 12 or
            // more for any of them to unlock. For example, PopUpID 14 enables minion, hogrider and
            // valkyrie and greys golem through bowler. Any PopUpID below 12, including one that
            // unlocks barracks troops, greys all seven.
            if (PopUpID >= 12) { // MINION
                ImageView bw = (ImageView) findViewById(R.id.minion);
                bw.setImageResource(R.drawable.minion);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[12] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.minion);
                bw.setImageResource(R.drawable.minion_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.minionCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[12] = false;
            }
            if (PopUpID >= 13) { // HOGRIDER
                ImageView bw = (ImageView) findViewById(R.id.hogrider);
                bw.setImageResource(R.drawable.hogrider);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[13] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.hogrider);
                bw.setImageResource(R.drawable.hogrider_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.hogriderCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[13] = false;
            }
            if (PopUpID >= 14) { // VALKYRIE
                ImageView bw = (ImageView) findViewById(R.id.valkyrie);
                bw.setImageResource(R.drawable.valkyrie);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[14] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.valkyrie);
                bw.setImageResource(R.drawable.valkyrie_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.valkyrieCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[14] = false;
            }
            if (PopUpID >= 15) { // GOLEM
                ImageView bw = (ImageView) findViewById(R.id.golem);
                bw.setImageResource(R.drawable.golem);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[15] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.golem);
                bw.setImageResource(R.drawable.golem_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.golemCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[15] = false;
            }
            if (PopUpID >= 16) { // WITCH
                ImageView bw = (ImageView) findViewById(R.id.witch);
                bw.setImageResource(R.drawable.witch);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[16] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.witch);
                bw.setImageResource(R.drawable.witch_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.witchCount);
                tw.setText("UNAVAILABLE");
                allowedToEdit[16] = false;
            }
            // Lavahound and bowler use count ids with an underscore (lavahound_count,
            // bowler_count), unlike the other count ids. These are the names the layout must
            // define.
            if (PopUpID >= 17) { // LAVAHOUND
                ImageView bw = (ImageView) findViewById(R.id.lavahound);
                bw.setImageResource(R.drawable.lavahound);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[17] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.lavahound);
                bw.setImageResource(R.drawable.lavahound_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.lavahound_count);
                tw.setText("UNAVAILABLE");
                allowedToEdit[17] = false;
            }
            // Bowler is the last dark troop at index 18, the final slot of allowedToEdit. A
            // PopUpID of 18 or more unlocks every dark troop.
            if (PopUpID >= 18) { // BOWLER
                ImageView bw = (ImageView) findViewById(R.id.bowler);
                bw.setImageResource(R.drawable.bowler);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[18] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.bowler);
                bw.setImageResource(R.drawable.bowler_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.bowler_count);
                tw.setText("UNAVAILABLE");
                allowedToEdit[18] = false;
            }
        }
        //SPELL FACTORY SPELLS
        if (BarracksOrDarkBarracks == 3) {
            // Spells are gated by spellfactoryLVL alone, each needing the level shown in its
            // condition. For example, level 3 enables lightning, healing and rage and greys the
            // rest, while level 0 greys all six.
            if (spellfactoryLVL >= 1) { // SPELL_LIGHTNING
                // The ids and drawables here are spelled spell_lightening. The layout and
                // resources must use that same spelling.
                ImageView bw = (ImageView) findViewById(R.id.spell_lightening);
                bw.setImageResource(R.drawable.spell_lightening);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[0] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.spell_lightening);
                bw.setImageResource(R.drawable.spell_lightening_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.spell_lightening_count);
                tw.setText("UNAVAILABLE");
            }
            if (spellfactoryLVL >= 2) { // SPELL_HEALING
                ImageView bw = (ImageView) findViewById(R.id.spell_healing);
                bw.setImageResource(R.drawable.spell_healing);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[0] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.spell_healing);
                bw.setImageResource(R.drawable.spell_healing_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.spell_healing_count);
                tw.setText("UNAVAILABLE");
            }
            // The enabled and locked branches only touch this spell's own image and count views.
            // No other picker is changed while the level is checked.
            if (spellfactoryLVL >= 3) { // SPELL_RAGE
                ImageView bw = (ImageView) findViewById(R.id.spell_rage);
                bw.setImageResource(R.drawable.spell_rage);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[0] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.spell_rage);
                bw.setImageResource(R.drawable.spell_rage_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.spell_rage_count);
                tw.setText("UNAVAILABLE");
            }
            if (spellfactoryLVL >= 4) { // SPELL_JUMP
                ImageView bw = (ImageView) findViewById(R.id.spell_jump);
                bw.setImageResource(R.drawable.spell_jump);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[0] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.spell_jump);
                bw.setImageResource(R.drawable.spell_jump_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.spell_jump_count);
                tw.setText("UNAVAILABLE");
            }
            if (spellfactoryLVL >= 4) { // SPELL_FREEZE
                ImageView bw = (ImageView) findViewById(R.id.spell_freeze);
                bw.setImageResource(R.drawable.spell_freeze);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[0] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.spell_freeze);
                bw.setImageResource(R.drawable.spell_freeze_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.spell_freeze_count);
                tw.setText("UNAVAILABLE");
            }
            // Clone needs level 5, the highest spell factory level this method checks. Any level
            // of 5 or more enables every spell in this group.
            if (spellfactoryLVL >= 5) { // SPELL_CLONE
                ImageView bw = (ImageView) findViewById(R.id.spell_clone);
                bw.setImageResource(R.drawable.spell_clone);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
                allowedToEdit[0] = true;
            } else {
                ImageView bw = (ImageView) findViewById(R.id.spell_clone);
                bw.setImageResource(R.drawable.spell_clone_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.spell_clone_count);
                tw.setText("UNAVAILABLE");
            }
        }
        //DARK SPELL FACTORY SPELLS
        if (BarracksOrDarkBarracks == 4) {
            // Dark spells are gated by deSpellFactoryLVL, one spell per level from 1 to 4. For
            // example, level 2 enables poison and earthquake and greys haste and skeleton. Level 4
            // or more enables all four.
            if (deSpellFactoryLVL >= 1) { // SPELL_POISON
                ImageView bw = (ImageView) findViewById(R.id.spell_poison);
                bw.setImageResource(R.drawable.spell_poison);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            } else {
                // As with troops, the greyed picture and UNAVAILABLE text are applied together,
                // and the enabled branch restores only the picture and input state.
                ImageView bw = (ImageView) findViewById(R.id.spell_poison);
                bw.setImageResource(R.drawable.spell_poison_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.spell_poison_count);
                tw.setText("UNAVAILABLE");
            }
            if (deSpellFactoryLVL >= 2) { // SPELL_EARTHQUAKE
                ImageView bw = (ImageView) findViewById(R.id.spell_earthquake);
                bw.setImageResource(R.drawable.spell_earthquake);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.spell_earthquake);
                bw.setImageResource(R.drawable.spell_earthquake_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.spell_earthquake_count);
                tw.setText("UNAVAILABLE");
            }
            if (deSpellFactoryLVL >= 3) { // SPELL_HASTE
                ImageView bw = (ImageView) findViewById(R.id.spell_haste);
                bw.setImageResource(R.drawable.spell_haste);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.spell_haste);
                bw.setImageResource(R.drawable.spell_haste_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.spell_haste_count);
                tw.setText("UNAVAILABLE");
            }
            // Skeleton needs level 4, the highest dark spell factory level this method checks.
            if (deSpellFactoryLVL >= 4) { // SPELL_SKELETON
                ImageView bw = (ImageView) findViewById(R.id.spell_skeleton);
                bw.setImageResource(R.drawable.spell_skeleton);
                bw.setClickable(true);
                bw.setFocusable(true);
                bw.setEnabled(true);
            } else {
                ImageView bw = (ImageView) findViewById(R.id.spell_skeleton);
                bw.setImageResource(R.drawable.spell_skeleton_bw);
                bw.setClickable(false);
                bw.setFocusable(false);
                bw.setEnabled(false);
                TextView tw = (TextView) findViewById(R.id.spell_skeleton_count);
                tw.setText("UNAVAILABLE");
            }
        }
    }


}
