/*
 * Holds fixed int ids as static final constants in nested holder classes, with no methods.
 * Styleable pairs int arrays of ids with int constants that are positions into those arrays, so an
 * array and its index constants must change together. Several Styleable arrays repeat values that
 * also appear as Attr constants. Every scalar field is a compile-time constant that javac copies
 * into calling code, so a changed value reaches only callers that are recompiled.
 */
package ui.recycler;

/**
 * Final, so it can't be subclassed; every id is read through a qualified name such as
 * ResourceIds.Attr.a.
 */
public final class ResourceIds {

    /**
     * Values rise strictly from a to D, and several recur in Styleable arrays, for example Attr.a
     * equals Styleable.a[3], so changing one here without its array entry makes the two disagree.
     */
    public static final class Attr {
        public static final int a = 2130903089;
        public static final int b = 2130903395;
        public static final int c = 2130903541;
        public static final int d = 2130903542;
        public static final int e = 2130903543;
        public static final int f = 2130903544;
        public static final int g = 2130903545;
        public static final int h = 2130903587;
        public static final int i = 2130903589;
        public static final int j = 2130903590;
        public static final int k = 2130903591;
        public static final int l = 2130903592;
        public static final int m = 2130903593;
        public static final int n = 2130903594;
        public static final int o = 2130903596;
        public static final int p = 2130903597;
        public static final int q = 2130903598;
        public static final int r = 2130903700;
        public static final int s = 2130903710;
        public static final int t = 2130903712;
        public static final int u = 2130903713;
        public static final int v = 2130903714;
        public static final int w = 2130903763;
        public static final int x = 2130903776;
        public static final int y = 2130903777;
        public static final int z = 2130904064;
        public static final int A = 2130904148;
        public static final int B = 2130904215;
        public static final int C = 2130904234;
        public static final int D = 2130904502;
    }

    /**
     * Four ascending ids; none of them appears in any Styleable array.
     */
    public static final class Bool {
        public static final int a = 2131034978;
        public static final int b = 2131034979;
        public static final int c = 2131034995;
        public static final int d = 2131035005;
    }

    /**
     * a to g run consecutively from 2131099798 to 2131099804, h to j and k to m form two runs of
     * three, and n to B run from 2131100469 to 2131100483, giving four separate ranges.
     */
    public static final class Color2 {
        public static final int a = 2131099798;
        public static final int b = 2131099799;
        public static final int c = 2131099800;
        public static final int d = 2131099801;
        public static final int e = 2131099802;
        public static final int f = 2131099803;
        public static final int g = 2131099804;
        public static final int h = 2131099856;
        public static final int i = 2131099857;
        public static final int j = 2131099858;
        public static final int k = 2131099866;
        public static final int l = 2131099867;
        public static final int m = 2131099868;
        public static final int n = 2131100469;
        public static final int o = 2131100470;
        public static final int p = 2131100471;
        public static final int q = 2131100472;
        public static final int r = 2131100473;
        public static final int s = 2131100474;
        public static final int t = 2131100475;
        public static final int u = 2131100476;
        public static final int v = 2131100477;
        public static final int w = 2131100478;
        public static final int x = 2131100479;
        public static final int y = 2131100480;
        public static final int z = 2131100481;
        public static final int A = 2131100482;
        public static final int B = 2131100483;
    }

    /**
     * Consecutive from 2131165811 through 2131165818, then one value is skipped, so i is
     * 2131165820 rather than h plus 1.
     */
    public static final class Dimen {
        public static final int a = 2131165811;
        public static final int b = 2131165812;
        public static final int c = 2131165813;
        public static final int d = 2131165814;
        public static final int e = 2131165815;
        public static final int f = 2131165816;
        public static final int g = 2131165817;
        public static final int h = 2131165818;
        public static final int i = 2131165820;
        public static final int j = 2131165821;
        public static final int k = 2131165822;
        public static final int l = 2131165823;
    }

    /**
     * Thirty-six ids named a to z then A to J, strictly ascending, and none of them is used by a
     * Styleable array.
     */
    public static final class Id {
        public static final int a = 2131296331;
        public static final int b = 2131296333;
        public static final int c = 2131296334;
        public static final int d = 2131296340;
        public static final int e = 2131296341;
        public static final int f = 2131296366;
        public static final int g = 2131296389;
        public static final int h = 2131296394;
        public static final int i = 2131296453;
        public static final int j = 2131296642;
        public static final int k = 2131296692;
        public static final int l = 2131296738;
        public static final int m = 2131296741;
        public static final int n = 2131296765;
        public static final int o = 2131296770;
        public static final int p = 2131296773;
        public static final int q = 2131296789;
        public static final int r = 2131296796;
        public static final int s = 2131296797;
        public static final int t = 2131296899;
        public static final int u = 2131296900;
        public static final int v = 2131296902;
        public static final int w = 2131296903;
        public static final int x = 2131296904;
        public static final int y = 2131296998;
        public static final int z = 2131297002;
        public static final int A = 2131297003;
        public static final int B = 2131297149;
        public static final int C = 2131297200;
        public static final int D = 2131297201;
        public static final int E = 2131297202;
        public static final int F = 2131297209;
        public static final int G = 2131297210;
        public static final int H = 2131297231;
        public static final int I = 2131297234;
        public static final int J = 2131297254;
    }

    /**
     * Inside ResourceIds this nested class hides java.lang.Integer, so code added to the outer
     * class must write java.lang.Integer to reach the standard type.
     */
    public static final class Integer {
        public static final int a = 2131361859;
    }

    /**
     * Six consecutive ids from 2131493077 to 2131493082.
     */
    public static final class Layout2 {
        public static final int a = 2131493077;
        public static final int b = 2131493078;
        public static final int c = 2131493079;
        public static final int d = 2131493080;
        public static final int e = 2131493081;
        public static final int f = 2131493082;
    }

    /**
     * This name hides java.lang.String inside ResourceIds, so a String field or parameter declared
     * in the outer class would mean this holder class rather than text.
     */
    public static final class String {
        public static final int a = 2131887798;
    }

    /**
     * a to e run consecutively from 2131952118, f and g form a second pair, and h stands alone.
     */
    public static final class Style {
        public static final int a = 2131952118;
        public static final int b = 2131952119;
        public static final int c = 2131952120;
        public static final int d = 2131952121;
        public static final int e = 2131952122;
        public static final int f = 2131952487;
        public static final int g = 2131952488;
        public static final int h = 2131952788;
    }

    /**
     * Each int[] lists ids in ascending order and is followed by int constants giving positions in
     * it from 0; an index constant is valid only for the array declared just above it.
     */
    public static final class Styleable {
        /**
         * Entry 3 equals Attr.a; the other four match no Attr constant, and entry 0 is also entry
         * 0 of X.
         */
        public static final int[] a = new int[]{
                16843173,
                16843551,
                16844359,
                2130903089,
                2130903701
        };
        /**
         * b to f equal 0 to 4 over a: e is 3, so a[e] yields 2130903089, the value of Attr.a, and
         * f is the last valid index because a has five entries.
         */
        public static final int b = 0;
        public static final int c = 1;
        public static final int d = 2;
        public static final int e = 3;
        public static final int f = 4;

        /**
         * Holds Attr.r then Attr.C.
         */
        public static final int[] g = new int[]{
                2130903700,
                2130904234
        };
        /**
         * h is 0 and i is 1, so g[i] is 2130904234, equal to Attr.C.
         */
        public static final int h = 0;
        public static final int i = 1;

        /**
         * Entry 0 matches no Attr constant; entries 1 to 6 equal Attr.t, u, v, w, x and y in that
         * order.
         */
        public static final int[] j = new int[]{
                16842931,
                2130903712,
                2130903713,
                2130903714,
                2130903763,
                2130903776,
                2130903777
        };
        /**
         * k to q equal 0 to 6 over j, so j[l] gives Attr.t and j[q] gives Attr.y; an index of 7 or
         * more throws ArrayIndexOutOfBoundsException.
         */
        public static final int k = 0;
        public static final int l = 1;
        public static final int m = 2;
        public static final int n = 3;
        public static final int o = 4;
        public static final int p = 5;
        public static final int q = 6;

        /**
         * Entries 0 to 5 equal Attr.i through Attr.n; entry 6, 2130903595, has no Attr constant,
         * since Attr jumps from n at 2130903594 to o at 2130903596.
         */
        public static final int[] r = new int[]{
                2130903589,
                2130903590,
                2130903591,
                2130903592,
                2130903593,
                2130903594,
                2130903595
        };
        /**
         * s to y are 0 to 6 over r; these letters are also Attr names, but here they are
         * positions, not ids.
         */
        public static final int s = 0;
        public static final int t = 1;
        public static final int u = 2;
        public static final int v = 3;
        public static final int w = 4;
        public static final int x = 5;
        public static final int y = 6;

        /**
         * Entries 0 to 4 match no Attr constant; positions 5 to 9 hold Attr.h, o, p, q and D.
         */
        public static final int[] z = new int[]{
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130903587,
                2130903596,
                2130903597,
                2130903598,
                2130904502
        };
        /**
         * A to J run 0 to 9, so z[F] is Attr.h and z[J] is Attr.D.
         */
        public static final int A = 0;
        public static final int B = 1;
        public static final int C = 2;
        public static final int D = 3;
        public static final int E = 4;
        public static final int F = 5;
        public static final int G = 6;
        public static final int H = 7;
        public static final int I = 8;
        public static final int J = 9;

        /**
         * Twelve entries, none of which matches an Attr constant.
         */
        public static final int[] K = new int[]{
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };
        /**
         * L to W cover 0 to 11, one per entry of K, so W is the last valid index.
         */
        public static final int L = 0;
        public static final int M = 1;
        public static final int N = 2;
        public static final int O = 3;
        public static final int P = 4;
        public static final int Q = 5;
        public static final int R = 6;
        public static final int S = 7;
        public static final int T = 8;
        public static final int U = 9;
        public static final int V = 10;
        public static final int W = 11;

        /**
         * Entry 0 is the same value as entry 0 of a, so that id sits at index Y here and at index
         * b there.
         */
        public static final int[] X = new int[]{
                16843173,
                16844052
        };
        public static final int Y = 0;
        public static final int Z = 1;

        /**
         * Three entries that match no Attr constant come first, then Attr.c to g, s, z, A and B in
         * that order.
         */
        public static final int[] a0 = new int[]{
                16842948,
                16842987,
                16842993,
                2130903541,
                2130903542,
                2130903543,
                2130903544,
                2130903545,
                2130903710,
                2130904064,
                2130904148,
                2130904215
        };
        /**
         * b0 to m0 run 0 to 11 over a0 and differ from the earlier b to m only by the 0 suffix;
         * for example a0[h0] is a0[6], which is Attr.f.
         */
        public static final int b0 = 0;
        public static final int c0 = 1;
        public static final int d0 = 2;
        public static final int e0 = 3;
        public static final int f0 = 4;
        public static final int g0 = 5;
        public static final int h0 = 6;
        public static final int i0 = 7;
        public static final int j0 = 8;
        public static final int k0 = 9;
        public static final int l0 = 10;
        public static final int m0 = 11;
    }
}
