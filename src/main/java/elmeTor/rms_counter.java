package elmeTor;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps one text value per key, as record 1 of a record store named after the key.
 */
public class rms_counter {

    /**
     * Gives the stored text, or "" when nothing is stored under the key.
     */
    static String Get(String key) {
        String value = "";
        try {
            RecordStore rs = RecordStore.openRecordStore(key, true);
            if (rs.getNumRecords() > 0) {
                value = new String(rs.getRecord(1));
            }
            rs.closeRecordStore();
        } catch (RecordStoreException e) {
            System.out.println("Exception rms_counter Get " + e);
        }
        return value;
    }

    /**
     * Stores the text in place of what was stored under the key.
     */
    static void Set(String key, String value) {
        try {
            RecordStore rs = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes();
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (RecordStoreException e) {
            System.out.println("Exception rms_counter Set " + e);
        }
    }
}
