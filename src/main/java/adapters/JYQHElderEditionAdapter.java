package adapters;

import android.content.Context;

/** The JYQH elder edition's grid: the same large title tiles. */
public class JYQHElderEditionAdapter extends ElderEditionAdapter {

    public JYQHElderEditionAdapter(Context context) {
        super(context);
    }
}
