/*
 * Implements the no-argument invoke by calling UserMetadata.supply with the source given at
 * construction.
 */
package app.adapters;

public class SupplierAdapter implements Vh.a_2 {

    public final fi.d_2 source;

    public SupplierAdapter(fi.d_2 source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return UserMetadata.supply(source);
    }
}
