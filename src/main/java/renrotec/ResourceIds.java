/*
 * Integer resource ids grouped by kind, plus styleable attribute arrays and the position of each
 * attribute in them. Every Styleable array entry equals some Attr constant, so an attribute is
 * read by its position in the array rather than by its id.
 */
package renrotec;

public final class ResourceIds {
  /**
   * Every value here appears in exactly one Styleable array below: five in the first, four in the
   * second and eight in the third, seventeen in all.
   */
  public static final class Attr {
    public static final int attrA = 2130903100;

    public static final int attrB = 2130903271;

    public static final int attrC = 2130903294;

    public static final int attrD = 2130903456;

    public static final int attrE = 2130903457;

    public static final int attrF = 2130903478;

    public static final int attrG = 2130903650;

    public static final int attrH = 2130903817;

    public static final int attrI = 2130903980;

    public static final int attrJ = 2130904036;

    public static final int attrK = 2130904037;

    public static final int attrL = 2130904038;

    public static final int attrM = 2130904039;

    public static final int attrN = 2130904040;

    public static final int attrO = 2130904041;

    public static final int attrP = 2130904049;

    public static final int attrQ = 2130904555;
  }

  /**
   * Layout, Id, Dimen and StringRes hold standalone ids with no arrays or indexes tied to them.
   */
  public static final class Layout {
    public static final int layoutA = 2131492944;

    public static final int layoutB = 2131492945;
  }

  public static final class Id {
    public static final int idA = 2131296454;

    public static final int idB = 2131296774;

    public static final int idC = 2131296775;

    public static final int idD = 2131296925;

    public static final int idE = 2131296982;

    public static final int idF = 2131297278;

    public static final int idG = 2131297279;
  }

  public static final class Dimen {
    public static final int dimenA = 2131165340;

    public static final int dimenB = 2131165341;

    public static final int dimenC = 2131165720;

    public static final int dimenD = 2131165721;
  }

  public static final class StringRes {
    public static final int stringA = 2131886173;

    public static final int stringB = 2131886392;

    public static final int stringC = 2131886856;
  }

  public static final class Styleable {
    /**
     * Holds, in order, the values of attrA, attrD, attrE, attrF and attrH; the firstIndex
     * constants point into it.
     */
    public static final int[] firstStyleable = new int[] {
        2130903100, 2130903456, 2130903457, 2130903478, 2130903817
    };

    /**
     * Holds attrC, attrG, attrI and attrQ in that order, read with the secondIndex constants 0 to
     * 3.
     */
    public static final int[] secondStyleable = new int[] {
        2130903294, 2130903650, 2130903980, 2130904555
    };

    /**
     * Holds attrB and then attrJ through attrP, eight entries indexed by the thirdIndex constants
     * 0 to 7.
     */
    public static final int[] thirdStyleable = new int[] {
        2130903271, 2130904036, 2130904037, 2130904038, 2130904039, 2130904040, 2130904041,
        2130904049
    };

    /**
     * Index letters do not follow Attr letters: firstIndexB is position 0, which holds attrA's
     * value, and firstIndexF is position 4, which holds attrH's.
     */
    public static final int firstIndexB = 0;

    public static final int firstIndexC = 1;

    public static final int firstIndexD = 2;

    public static final int firstIndexE = 3;

    public static final int firstIndexF = 4;

    public static final int secondIndexH = 0;

    public static final int secondIndexI = 1;

    public static final int secondIndexJ = 2;

    public static final int secondIndexK = 3;

    /**
     * thirdIndexM is position 0, which holds attrB's value; thirdIndexT is position 7, which holds
     * attrP's.
     */
    public static final int thirdIndexM = 0;

    public static final int thirdIndexN = 1;

    public static final int thirdIndexO = 2;

    public static final int thirdIndexP = 3;

    public static final int thirdIndexQ = 4;

    public static final int thirdIndexR = 5;

    public static final int thirdIndexS = 6;

    public static final int thirdIndexT = 7;
  }
}
