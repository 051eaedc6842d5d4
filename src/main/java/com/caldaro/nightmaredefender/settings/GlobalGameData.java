/*
 * Keeps an in-memory copy of every save slot with its attribute and equip-slot lists, read from
 * SaveSlotsDataBase, and writes changes back. One shared instance is created lazily by
 * getInstance; the constructor and refresh read all slots, then for each slot id its attributes
 * and equip slots into two maps. getAttribute, getAttributes and getEquipSlot read those maps,
 * while getEquipSlots, getAttributeDirectlyFromDb and updateEquipSlot go to the database. Methods
 * working on the current slot match slots against the static currentSlot, which starts at -1.
 */
package com.caldaro.nightmaredefender.settings;

import android.util.Log;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.database.EquipSlot;
import com.caldaro.nightmaredefender.database.SaveSlot;
import com.caldaro.nightmaredefender.database.SaveSlotsDataBase;
import com.caldaro.nightmaredefender.manager.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GlobalGameData {
    /**
     * Id of the active save slot; getCurrentSaveSlot and every method that goes through it compare
     * slot ids against this value.
     */
    public static int currentSlot = -1;
    SaveSlotsDataBase dataBase;
    public List<SaveSlot> slotList;
    /**
     * Attribute lists keyed by save slot id, filled at construction and rebuilt by refresh.
     */
    HashMap<Integer, List<Attribute>> attributeMap;
    HashMap<Integer, List<EquipSlot>> equipSlotMap;
    private static GlobalGameData data;
    public static boolean magicTutorialShowed = false;
    public static boolean immersiveModeOn = false;

    /**
     * Only the first call builds the instance; later calls return it and ignore their app
     * argument.
     */
    public static GlobalGameData getInstance(App app) {
        if (data == null) {
            data = new GlobalGameData(app);
        }
        return data;
    }

    public GlobalGameData(App app) {
        dataBase = new SaveSlotsDataBase(app.getBaseGameActivity());
        if (slotList == null) {
            slotList = new ArrayList<SaveSlot>();
        }
        attributeMap = new HashMap<Integer, List<Attribute>>();
        equipSlotMap = new HashMap<Integer, List<EquipSlot>>();

        // The database list replaces the empty one created above; each slot's id then keys one
        // attribute list and one equip-slot list.
        slotList = dataBase.getAllSlots();
        for (SaveSlot slot : slotList) {
            List<Attribute> attrList = dataBase.getAllAttributes(slot.getSlotId());
            List<EquipSlot> equipSlotList = dataBase.getAllEquipSlots(slot.getSlotId());
            attributeMap.put(slot.getSlotId(), attrList);
            equipSlotMap.put(slot.getSlotId(), equipSlotList);
        }
    }

    /**
     * Returns the cached slot with this id, or creates, saves and caches a new one.
     */
    public SaveSlot getSaveSlot(int id) {
        SaveSlot result = null;
        if (slotList != null) {
            for (SaveSlot slot : slotList) {
                if (slot.getSlotId() == id) {
                    result = slot;
                    break;
                }
            }
        }
        if (result == null) {
            // Example: getSaveSlot(3) with no slot 3 builds SaveSlot(3, 1, 1, 0, 0, 0, 0), writes
            // it through writeSlotToDatabase and appends it to slotList, so the next call finds it
            // in the loop above.
            result = new SaveSlot(id, 1, 1, 0, 0,0,0);
            writeSlotToDatabase(result);
            if (slotList != null) {
                slotList.add(result);
            }
        }
        return result;
    }

    /**
     * Replaces all cached lists with new ones loaded as in the constructor, so objects obtained
     * from earlier calls are no longer the ones held in the maps.
     */
    public void refresh() {
        slotList = new ArrayList<SaveSlot>();
        attributeMap = new HashMap<Integer, List<Attribute>>();
        equipSlotMap = new HashMap<Integer, List<EquipSlot>>();

        slotList = dataBase.getAllSlots();
        for (SaveSlot slot : slotList) {
            List<Attribute> attrList = dataBase.getAllAttributes(slot.getSlotId());
            List<EquipSlot> equipSlotList = dataBase.getAllEquipSlots(slot.getSlotId());
            attributeMap.put(slot.getSlotId(), attrList);
            equipSlotMap.put(slot.getSlotId(), equipSlotList);
        }
    }

    /**
     * Returns the cached list for the slot, or null when that slot id was not loaded; it never
     * queries the database.
     */
    public List<Attribute> getAttributes(int saveSlotId, boolean rightNow) {
        List<Attribute> result = null;
        if (attributeMap != null || rightNow) {
            result = attributeMap.get(saveSlotId);
        }
        return result;
    }

    /**
     * Always calls updateSlotEntry, with no lookup first, unlike writeSlotToDatabase.
     */
    public void writeCurrentSlotToDatabase() {
            dataBase.updateSlotEntry(getCurrentSaveSlot());
    }

    /**
     * Looks the slot up by id first, so an unknown slot is inserted and a known one updated.
     */
    public void writeSlotToDatabase(SaveSlot slot) {
        SaveSlot lookup = dataBase.getSlot(slot.getSlotId());
        if (lookup == null) {
            dataBase.addSlotEntry(slot);
        } else {
            dataBase.updateSlotEntry(slot);
        }
    }

    /**
     * Calls addAttributeEntry and then updateAttribute for the current slot, without the existence
     * check the two-argument overload makes.
     */
    public void writeAttributeToDatabase(Attribute attr) {
        dataBase.addAttributeEntry(attr,getCurrentSaveSlot().getSlotId());
        dataBase.updateAttribute(attr, getCurrentSaveSlot().getSlotId());
    }

    /**
     * Checks the database rather than attributeMap to choose insert or update; neither overload
     * changes attributeMap, so cached lookups see the change only after refresh.
     */
    public void writeAttributeToDatabase(Attribute attr, int saveSlotId) {
        Attribute attrFromDb = getAttributeDirectlyFromDb(saveSlotId, attr.getId());
        if (attrFromDb == null) {
            dataBase.addAttributeEntry(attr, saveSlotId);
        } else {
            dataBase.updateAttribute(attr, saveSlotId);
        }
    }


    /**
     * Scans the slot's cached list and returns the first non-null attribute with this id, or null
     * when the slot or id is absent.
     */
    public Attribute getAttribute(int saveSlotId, int id) {
        Attribute result = null;
        if (attributeMap != null) {
            List<Attribute> attributeList = attributeMap.get(saveSlotId);
            if (attributeList != null) {
                for (Attribute attr : attributeList) {
                    if (attr != null) {
                        if (attr.getId() == id) {
                            result = attr;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    public Attribute getAttributeDirectlyFromDb(int saveSlotId, int id) {
        return dataBase.getAttribute(saveSlotId, id);
    }

    /**
     * Linear search of slotList for currentSlot; returns null when no slot matches.
     */
    public SaveSlot getCurrentSaveSlot() {
        SaveSlot result = null;
        for (SaveSlot s : slotList) {
            if (s.getSlotId() == currentSlot) {
                result = s;
                break;
            }
        }
        return result;
    }

    /**
     * Reads from the database on every call, bypassing equipSlotMap.
     */
    public List<EquipSlot> getEquipSlots(int saveSlotId) {
        List<EquipSlot> result = dataBase.getAllEquipSlots(saveSlotId);
        return result;
    }

    /**
     * Searches the cached equip slots of the current save slot by equip slot id, returning null
     * when none matches.
     */
    public EquipSlot getEquipSlot(int id) {
        EquipSlot result = null;
        if (equipSlotMap != null) {
            List<EquipSlot> equipSlotList = equipSlotMap.get(getCurrentSaveSlot().getSlotId());
            if (equipSlotList != null) {
                for (EquipSlot attr : equipSlotList) {
                    if (attr != null) {
                        if (attr.getEquipSlotId() == id) {
                            result = attr;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    public void updateEquipSlot(EquipSlot equipSlot) {
        Log.d("TestSkill","updating equip slot with Saveid = "+equipSlot.getSaveSlotId()+" equippedIte;: "
                                   +equipSlot.getEquippedItemId());
        // Decides between update and add from the database's current list; equipSlotMap is left
        // unchanged, so getEquipSlot returns the older entry until refresh.
        List<EquipSlot> lookup = dataBase.getAllEquipSlots(getCurrentSaveSlot().getSlotId());
        boolean isThere = false;
        for (EquipSlot slot : lookup) {
            if (slot.getEquipSlotId() == equipSlot.getEquipSlotId()) {
                isThere = true;
                break;
            }
        }
        if (isThere) {
            dataBase.updateEquipSlot(equipSlot, getCurrentSaveSlot().getSlotId());
        } else {
            dataBase.addEquipSlotEntry(equipSlot, getCurrentSaveSlot().getSlotId());
        }
    }
}
