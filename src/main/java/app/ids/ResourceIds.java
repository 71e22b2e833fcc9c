/*
 * Holds fixed tables of int ids as public static final arrays, together with int constants that
 * each record one position inside a named array. A caller reads a single entry by pairing an array
 * with its constant. For example, attrs4[attrs4Index10] yields the eleventh entry of attrs4,
 * 2130968722. Nothing here is computed: every position is a literal, so the constants match the
 * arrays only while both are edited together. The class has no methods, and no order of calls is
 * needed, since all values are fixed when the class is initialised.
 */
package app.ids;

/**
 * Arrays of attribute ids, each followed by the positions of single attributes
 * within it (attrsNIndexK is the position K in attrsN).
 */
public abstract class ResourceIds {

  /**
   * Every attrsNIndexK constant in this class is a literal whose value equals K, so the name alone
   * gives the position. Because these are static final ints set from literals, they are
   * compile-time constants, and javac copies their values into each class that uses them. Editing
   * one here does not change callers that are not rebuilt. The arrays differ: callers read them at
   * run time.
   */
  public static final int attrs4Index10 = 10;
  /**
   * The constants are declared interleaved across arrays, not grouped per array. To find all
   * positions named for one array, search by the attrsN prefix rather than reading the file in
   * order. Here attrs10[3] is 16842923, the fourth entry of attrs10.
   */
  public static final int attrs10Index3 = 3;
  /**
   * A position only means something for its own array. attrs15Index4 and attrs10Index4 share the
   * value 4 but select different entries: attrs15[4] is 2130968882 and attrs10[4] is 16843039.
   */
  public static final int attrs15Index4 = 4;
  /**
   * attrs20 has 17 entries, so 16 is its last valid position. attrs20[16] is 2130970321.
   */
  public static final int attrs20Index16 = 16;
  /**
   * attrs32 has six entries, and positions 0 to 5 are all named. attrs32[5] is 2130969970, which
   * is the same id found at attrs41[1], attrs63[9] and attrs69[64].
   */
  public static final int attrs32Index5 = 5;
  /**
   * attrs42 holds two entries, and both positions are named. Here attrs42[0] is 2130969053.
   */
  public static final int attrs42Index0 = 0;
  /**
   * attrs51 has 38 entries, positions 0 to 37. Names exist for 1 through 29 and 32 through 37. No
   * constant names 0, 30 or 31, which hold 16842931, 2130969959 and 2130969970.
   */
  public static final int attrs51Index29 = 29;
  public static final int attrs63Index6 = 6;
  /**
   * attrs69 is the longest table, with 75 entries, so valid positions run 0 to 74. Constants name
   * every position except 63 and 64. Those two hold 2130969959 and 2130969970.
   */
  public static final int attrs69Index9 = 9;
  /**
   * attrs69[61] is 2130969863. Because positions are literals, inserting an id into attrs69 before
   * this slot would leave this constant pointing one entry too early.
   */
  public static final int attrs69Index61 = 61;
  public static final int attrs4Index11 = 11;
  public static final int attrs10Index4 = 4;
  public static final int attrs15Index5 = 5;
  public static final int attrs42Index1 = 1;
  /**
   * attrs51[32] is 2130970042. It is the first named position after the unnamed pair at 30 and 31.
   */
  public static final int attrs51Index32 = 32;
  public static final int attrs63Index7 = 7;
  public static final int attrs69Index10 = 10;
  public static final int attrs69Index62 = 62;
  public static final int attrs4Index12 = 12;
  public static final int attrs10Index5 = 5;
  public static final int attrs15Index6 = 6;
  public static final int attrs21Index0 = 0;
  /**
   * attrs33 has eight entries, but only positions 0, 2, 4 and 7 are named. The missing names are
   * for 1, 3, 5 and 6.
   */
  public static final int attrs33Index0 = 0;
  public static final int attrs51Index33 = 33;
  public static final int attrs63Index8 = 8;
  public static final int attrs69Index11 = 11;
  public static final int attrs69Index65 = 65;
  public static final int attrs4Index13 = 13;
  public static final int attrs10Index6 = 6;
  public static final int attrs15Index7 = 7;
  /**
   * attrs33[2] is 2130968818. It is the only id from the 21309688xx range in attrs33.
   */
  public static final int attrs33Index2 = 2;
  public static final int attrs51Index34 = 34;
  public static final int attrs63Index9 = 9;
  public static final int attrs69Index12 = 12;
  public static final int attrs69Index66 = 66;
  public static final int attrs4Index14 = 14;
  public static final int attrs10Index7 = 7;
  public static final int attrs15Index8 = 8;
  /**
   * attrs33[4] is 2130969953. The same id also appears in attrs11 and attrs14, but at different
   * positions.
   */
  public static final int attrs33Index4 = 4;
  public static final int attrs44Index0 = 0;
  public static final int attrs51Index35 = 35;
  public static final int attrs69Index13 = 13;
  public static final int attrs69Index67 = 67;
  public static final int attrs4Index15 = 15;
  public static final int attrs10Index8 = 8;
  public static final int attrs15Index9 = 9;
  /**
   * attrs33[7] is 2130970007, the last of its eight entries.
   */
  public static final int attrs33Index7 = 7;
  public static final int attrs44Index1 = 1;
  public static final int attrs51Index36 = 36;
  /**
   * attrs52, attrs54, attrs55, attrs64, attrs65 and attrs68 each hold exactly one id, so their
   * only valid position is 0. Here attrs64[0] is 2130970358.
   */
  public static final int attrs64Index0 = 0;
  public static final int attrs69Index14 = 14;
  public static final int attrs69Index68 = 68;
  public static final int attrs4Index16 = 16;
  public static final int attrs10Index9 = 9;
  public static final int attrs15Index10 = 10;
  public static final int attrs24Index0 = 0;
  public static final int attrs44Index2 = 2;
  public static final int attrs51Index37 = 37;
  public static final int attrs69Index15 = 15;
  public static final int attrs69Index69 = 69;
  public static final int attrs4Index17 = 17;
  public static final int attrs10Index10 = 10;
  public static final int attrs15Index11 = 11;
  public static final int attrs24Index1 = 1;
  /**
   * attrs34 has eleven entries. Named positions are 1 to 5 and 7 to 10. Position 0 (16843277) and
   * position 6 (2130969787) have no constant.
   */
  public static final int attrs34Index1 = 1;
  public static final int attrs44Index3 = 3;
  public static final int attrs65Index0 = 0;
  public static final int attrs69Index16 = 16;
  public static final int attrs69Index70 = 70;
  public static final int attrs4Index18 = 18;
  public static final int attrs10Index11 = 11;
  public static final int attrs15Index12 = 12;
  public static final int attrs24Index2 = 2;
  public static final int attrs34Index2 = 2;
  public static final int attrs44Index4 = 4;
  public static final int attrs52Index0 = 0;
  public static final int attrs69Index17 = 17;
  public static final int attrs69Index71 = 71;
  public static final int attrs4Index19 = 19;
  public static final int attrs10Index12 = 12;
  public static final int attrs15Index13 = 13;
  public static final int attrs34Index3 = 3;
  public static final int attrs66Index0 = 0;
  public static final int attrs69Index18 = 18;
  public static final int attrs69Index72 = 72;
  public static final int attrs4Index20 = 20;
  public static final int attrs10Index13 = 13;
  public static final int attrs15Index14 = 14;
  public static final int attrs34Index4 = 4;
  public static final int attrs45Index0 = 0;
  public static final int attrs66Index1 = 1;
  public static final int attrs69Index19 = 19;
  public static final int attrs69Index73 = 73;
  public static final int attrs4Index21 = 21;
  public static final int attrs10Index14 = 14;
  public static final int attrs15Index15 = 15;
  public static final int attrs34Index5 = 5;
  public static final int attrs45Index1 = 1;
  public static final int attrs54Index0 = 0;
  public static final int attrs66Index2 = 2;
  public static final int attrs69Index20 = 20;
  public static final int attrs69Index74 = 74;
  public static final int attrs4Index22 = 22;
  public static final int attrs10Index15 = 15;
  public static final int attrs15Index16 = 16;
  public static final int attrs34Index7 = 7;
  public static final int attrs45Index2 = 2;
  public static final int attrs69Index21 = 21;
  public static final int attrs4Index23 = 23;
  public static final int attrs10Index16 = 16;
  public static final int attrs15Index17 = 17;
  public static final int attrs34Index8 = 8;
  public static final int attrs55Index0 = 0;
  public static final int attrs67Index0 = 0;
  public static final int attrs69Index22 = 22;
  public static final int attrs70Index0 = 0;
  public static final int attrs4Index24 = 24;
  public static final int attrs10Index17 = 17;
  public static final int attrs15Index18 = 18;
  public static final int attrs34Index9 = 9;
  public static final int attrs67Index1 = 1;
  public static final int attrs69Index23 = 23;
  public static final int attrs70Index1 = 1;
  public static final int attrs4Index25 = 25;
  public static final int attrs10Index18 = 18;
  public static final int attrs15Index19 = 19;
  public static final int attrs30Index0 = 0;
  public static final int attrs34Index10 = 10;
  public static final int attrs47Index0 = 0;
  public static final int attrs67Index2 = 2;
  public static final int attrs69Index24 = 24;
  public static final int attrs70Index2 = 2;
  public static final int attrs4Index26 = 26;
  public static final int attrs10Index19 = 19;
  public static final int attrs15Index20 = 20;
  public static final int attrs30Index1 = 1;
  public static final int attrs47Index1 = 1;
  public static final int attrs67Index3 = 3;
  public static final int attrs69Index25 = 25;
  public static final int attrs4Index27 = 27;
  public static final int attrs10Index20 = 20;
  public static final int attrs15Index21 = 21;
  public static final int attrs30Index2 = 2;
  public static final int attrs35Index0 = 0;
  public static final int attrs47Index2 = 2;
  public static final int attrs58Index0 = 0;
  public static final int attrs67Index4 = 4;
  public static final int attrs69Index26 = 26;
  public static final int attrs71Index0 = 0;
  public static final int attrs10Index21 = 21;
  public static final int attrs15Index22 = 22;
  public static final int attrs30Index3 = 3;
  public static final int attrs35Index1 = 1;
  public static final int attrs47Index3 = 3;
  public static final int attrs58Index1 = 1;
  public static final int attrs67Index5 = 5;
  public static final int attrs69Index27 = 27;
  public static final int attrs71Index1 = 1;
  public static final int attrs10Index22 = 22;
  public static final int attrs15Index23 = 23;
  public static final int attrs30Index4 = 4;
  public static final int attrs35Index2 = 2;
  public static final int attrs47Index4 = 4;
  public static final int attrs58Index2 = 2;
  public static final int attrs67Index6 = 6;
  public static final int attrs69Index28 = 28;
  public static final int attrs71Index2 = 2;
  public static final int attrs10Index23 = 23;
  public static final int attrs15Index24 = 24;
  public static final int attrs30Index5 = 5;
  public static final int attrs35Index3 = 3;
  public static final int attrs58Index3 = 3;
  public static final int attrs67Index7 = 7;
  public static final int attrs69Index29 = 29;
  public static final int attrs71Index3 = 3;
  public static final int attrs10Index24 = 24;
  public static final int attrs15Index25 = 25;
  public static final int attrs30Index6 = 6;
  public static final int attrs35Index4 = 4;
  public static final int attrs58Index4 = 4;
  public static final int attrs67Index8 = 8;
  public static final int attrs69Index30 = 30;
  public static final int attrs71Index4 = 4;
  /**
   * attrs8 has 25 entries. Constants name 0 through 22 and 24, but not 23. Position 23 holds
   * 2130969970.
   */
  public static final int attrs8Index0 = 0;
  public static final int attrs10Index25 = 25;
  public static final int attrs15Index26 = 26;
  public static final int attrs35Index5 = 5;
  public static final int attrs58Index5 = 5;
  public static final int attrs67Index9 = 9;
  public static final int attrs69Index31 = 31;
  public static final int attrs71Index5 = 5;
  public static final int attrs8Index1 = 1;
  public static final int attrs10Index26 = 26;
  public static final int attrs15Index27 = 27;
  public static final int attrs31Index0 = 0;
  public static final int attrs35Index6 = 6;
  public static final int attrs58Index6 = 6;
  public static final int attrs67Index10 = 10;
  public static final int attrs69Index32 = 32;
  public static final int attrs71Index6 = 6;
  public static final int attrs8Index2 = 2;
  public static final int attrs10Index27 = 27;
  public static final int attrs15Index28 = 28;
  public static final int attrs31Index1 = 1;
  public static final int attrs35Index7 = 7;
  public static final int attrs51Index1 = 1;
  public static final int attrs58Index7 = 7;
  public static final int attrs67Index11 = 11;
  public static final int attrs69Index33 = 33;
  public static final int attrs71Index7 = 7;
  public static final int attrs8Index3 = 3;
  public static final int attrs10Index28 = 28;
  public static final int attrs15Index29 = 29;
  public static final int attrs31Index2 = 2;
  public static final int attrs35Index8 = 8;
  public static final int attrs51Index2 = 2;
  public static final int attrs58Index8 = 8;
  public static final int attrs67Index12 = 12;
  public static final int attrs69Index34 = 34;
  public static final int attrs71Index8 = 8;
  public static final int attrs8Index4 = 4;
  public static final int attrs10Index29 = 29;
  public static final int attrs15Index30 = 30;
  public static final int attrs31Index3 = 3;
  public static final int attrs35Index9 = 9;
  public static final int attrs51Index3 = 3;
  public static final int attrs58Index9 = 9;
  public static final int attrs67Index13 = 13;
  public static final int attrs69Index35 = 35;
  /**
   * attrs1 has nine entries, and positions 0 through 8 are all named. attrs1[0] is 16842964.
   */
  public static final int attrs1Index0 = 0;
  public static final int attrs8Index5 = 5;
  public static final int attrs10Index30 = 30;
  public static final int attrs15Index31 = 31;
  public static final int attrs31Index4 = 4;
  public static final int attrs51Index4 = 4;
  public static final int attrs67Index14 = 14;
  public static final int attrs69Index36 = 36;
  public static final int attrs1Index1 = 1;
  public static final int attrs8Index6 = 6;
  public static final int attrs10Index31 = 31;
  public static final int attrs15Index32 = 32;
  public static final int attrs31Index5 = 5;
  public static final int attrs51Index5 = 5;
  public static final int attrs59Index0 = 0;
  public static final int attrs67Index15 = 15;
  public static final int attrs69Index37 = 37;
  public static final int attrs1Index2 = 2;
  public static final int attrs8Index7 = 7;
  public static final int attrs10Index32 = 32;
  public static final int attrs31Index6 = 6;
  public static final int attrs37Index0 = 0;
  public static final int attrs51Index6 = 6;
  public static final int attrs59Index1 = 1;
  public static final int attrs67Index16 = 16;
  public static final int attrs69Index38 = 38;
  public static final int attrs1Index3 = 3;
  public static final int attrs8Index8 = 8;
  public static final int attrs10Index33 = 33;
  public static final int attrs16Index0 = 0;
  public static final int attrs31Index7 = 7;
  public static final int attrs37Index1 = 1;
  public static final int attrs51Index7 = 7;
  public static final int attrs59Index2 = 2;
  public static final int attrs67Index17 = 17;
  public static final int attrs69Index39 = 39;
  public static final int attrs1Index4 = 4;
  public static final int attrs8Index9 = 9;
  public static final int attrs10Index34 = 34;
  public static final int attrs16Index1 = 1;
  public static final int attrs31Index8 = 8;
  public static final int attrs37Index2 = 2;
  public static final int attrs51Index8 = 8;
  public static final int attrs59Index3 = 3;
  public static final int attrs67Index18 = 18;
  public static final int attrs69Index40 = 40;
  public static final int attrs1Index5 = 5;
  public static final int attrs8Index10 = 10;
  public static final int attrs10Index35 = 35;
  public static final int attrs31Index9 = 9;
  public static final int attrs37Index3 = 3;
  public static final int attrs51Index9 = 9;
  public static final int attrs59Index4 = 4;
  public static final int attrs67Index19 = 19;
  public static final int attrs69Index41 = 41;
  public static final int attrs1Index6 = 6;
  public static final int attrs8Index11 = 11;
  public static final int attrs10Index36 = 36;
  public static final int attrs31Index10 = 10;
  public static final int attrs37Index4 = 4;
  public static final int attrs51Index10 = 10;
  public static final int attrs59Index5 = 5;
  public static final int attrs67Index20 = 20;
  public static final int attrs69Index42 = 42;
  public static final int attrs1Index7 = 7;
  public static final int attrs8Index12 = 12;
  public static final int attrs10Index37 = 37;
  public static final int attrs31Index11 = 11;
  /**
   * attrs37 has eleven entries. There is no name for position 5, which holds 2130968810, so the
   * constants jump from 4 to 6.
   */
  public static final int attrs37Index6 = 6;
  public static final int attrs51Index11 = 11;
  public static final int attrs59Index6 = 6;
  public static final int attrs67Index21 = 21;
  public static final int attrs69Index43 = 43;
  public static final int attrs1Index8 = 8;
  public static final int attrs8Index13 = 13;
  /**
   * attrs10 has 42 entries, so 41 is the last valid position. No constant names 38, so the
   * sequence skips from 37 to 39. attrs10[37] is 2130969959, attrs10[38] is 2130969970, and
   * attrs10[39] is 2130969992.
   */
  public static final int attrs10Index39 = 39;
  public static final int attrs19Index0 = 0;
  public static final int attrs31Index12 = 12;
  public static final int attrs37Index7 = 7;
  public static final int attrs51Index12 = 12;
  /**
   * attrs59 has eleven entries. Positions 7 and 8 hold 2130969959 and 2130969970 and are not
   * named, so the constants jump from 6 to 9.
   */
  public static final int attrs59Index9 = 9;
  public static final int attrs67Index22 = 22;
  public static final int attrs69Index44 = 44;
  public static final int attrs8Index14 = 14;
  public static final int attrs10Index40 = 40;
  public static final int attrs19Index1 = 1;
  public static final int attrs31Index13 = 13;
  public static final int attrs37Index8 = 8;
  public static final int attrs51Index13 = 13;
  public static final int attrs59Index10 = 10;
  public static final int attrs67Index23 = 23;
  public static final int attrs69Index45 = 45;
  public static final int attrs8Index15 = 15;
  public static final int attrs10Index41 = 41;
  public static final int attrs31Index14 = 14;
  public static final int attrs37Index9 = 9;
  public static final int attrs51Index14 = 14;
  public static final int attrs67Index24 = 24;
  public static final int attrs69Index46 = 46;
  public static final int attrs3Index0 = 0;
  public static final int attrs8Index16 = 16;
  public static final int attrs20Index0 = 0;
  public static final int attrs31Index15 = 15;
  public static final int attrs37Index10 = 10;
  public static final int attrs51Index15 = 15;
  /**
   * attrs60 has eight entries, but constants exist only for positions 2 to 6. Positions 0, 1 and 7
   * (16843039, 16843040 and 2130969970) must be reached some other way.
   */
  public static final int attrs60Index2 = 2;
  public static final int attrs67Index25 = 25;
  public static final int attrs69Index47 = 47;
  public static final int attrs3Index1 = 1;
  public static final int attrs8Index17 = 17;
  public static final int attrs20Index1 = 1;
  public static final int attrs31Index16 = 16;
  public static final int attrs51Index16 = 16;
  public static final int attrs60Index3 = 3;
  public static final int attrs67Index26 = 26;
  public static final int attrs69Index48 = 48;
  public static final int attrs3Index2 = 2;
  public static final int attrs8Index18 = 18;
  public static final int attrs20Index2 = 2;
  public static final int attrs31Index17 = 17;
  public static final int attrs51Index17 = 17;
  public static final int attrs60Index4 = 4;
  public static final int attrs69Index49 = 49;
  public static final int attrs8Index19 = 19;
  public static final int attrs13Index0 = 0;
  public static final int attrs20Index3 = 3;
  public static final int attrs31Index18 = 18;
  /**
   * attrs39 has five entries. Positions 0 to 3 are named; position 4, which holds 2130969510, is
   * not.
   */
  public static final int attrs39Index0 = 0;
  public static final int attrs51Index18 = 18;
  public static final int attrs60Index5 = 5;
  public static final int attrs68Index0 = 0;
  public static final int attrs69Index50 = 50;
  public static final int attrs4Index0 = 0;
  public static final int attrs8Index20 = 20;
  public static final int attrs13Index1 = 1;
  public static final int attrs20Index4 = 4;
  public static final int attrs31Index19 = 19;
  public static final int attrs39Index1 = 1;
  public static final int attrs51Index19 = 19;
  public static final int attrs60Index6 = 6;
  public static final int attrs69Index51 = 51;
  public static final int attrs4Index1 = 1;
  public static final int attrs8Index21 = 21;
  public static final int attrs20Index5 = 5;
  /**
   * attrs31 has 24 entries, positions 0 to 23. There is no constant for 20, which holds
   * 2130969970, so the constants jump from 19 to 21.
   */
  public static final int attrs31Index21 = 21;
  public static final int attrs39Index2 = 2;
  public static final int attrs51Index20 = 20;
  public static final int attrs69Index0 = 0;
  public static final int attrs69Index52 = 52;
  public static final int attrs4Index2 = 2;
  public static final int attrs8Index22 = 22;
  public static final int attrs14Index0 = 0;
  public static final int attrs20Index6 = 6;
  public static final int attrs31Index22 = 22;
  public static final int attrs39Index3 = 3;
  public static final int attrs51Index21 = 21;
  public static final int attrs69Index1 = 1;
  public static final int attrs69Index53 = 53;
  public static final int attrs4Index3 = 3;
  /**
   * attrs8[24] is 2130969983, the last of the 25 entries in attrs8.
   */
  public static final int attrs8Index24 = 24;
  public static final int attrs14Index1 = 1;
  public static final int attrs20Index7 = 7;
  public static final int attrs31Index23 = 23;
  public static final int attrs51Index22 = 22;
  public static final int attrs69Index2 = 2;
  public static final int attrs69Index54 = 54;
  public static final int attrs4Index4 = 4;
  public static final int attrs14Index2 = 2;
  public static final int attrs20Index8 = 8;
  public static final int attrs40Index0 = 0;
  public static final int attrs51Index23 = 23;
  public static final int attrs63Index0 = 0;
  public static final int attrs69Index3 = 3;
  public static final int attrs69Index55 = 55;
  public static final int attrs4Index5 = 5;
  /**
   * attrs9 has eleven entries, but only position 0 is named. attrs9[0] is 2130968799.
   */
  public static final int attrs9Index0 = 0;
  public static final int attrs20Index9 = 9;
  public static final int attrs32Index0 = 0;
  public static final int attrs40Index1 = 1;
  public static final int attrs51Index24 = 24;
  public static final int attrs63Index1 = 1;
  public static final int attrs69Index4 = 4;
  public static final int attrs69Index56 = 56;
  public static final int attrs4Index6 = 6;
  public static final int attrs15Index0 = 0;
  public static final int attrs20Index10 = 10;
  public static final int attrs32Index1 = 1;
  public static final int attrs51Index25 = 25;
  public static final int attrs63Index2 = 2;
  public static final int attrs69Index5 = 5;
  public static final int attrs69Index57 = 57;
  public static final int attrs4Index7 = 7;
  public static final int attrs10Index0 = 0;
  public static final int attrs15Index1 = 1;
  public static final int attrs20Index11 = 11;
  public static final int attrs32Index2 = 2;
  public static final int attrs41Index0 = 0;
  public static final int attrs51Index26 = 26;
  public static final int attrs63Index3 = 3;
  public static final int attrs69Index6 = 6;
  public static final int attrs69Index58 = 58;
  public static final int attrs4Index8 = 8;
  public static final int attrs10Index1 = 1;
  public static final int attrs15Index2 = 2;
  public static final int attrs20Index12 = 12;
  public static final int attrs32Index3 = 3;
  public static final int attrs41Index1 = 1;
  public static final int attrs51Index27 = 27;
  public static final int attrs63Index4 = 4;
  public static final int attrs69Index7 = 7;
  public static final int attrs69Index59 = 59;
  public static final int attrs4Index9 = 9;
  public static final int attrs10Index2 = 2;
  public static final int attrs15Index3 = 3;
  /**
   * attrs20 has no constants for positions 13 and 14, which hold 2130969959 and 2130969970. The
   * sequence runs 0 to 12, then 15 and 16.
   */
  public static final int attrs20Index15 = 15;
  public static final int attrs32Index4 = 4;
  public static final int attrs51Index28 = 28;
  public static final int attrs63Index5 = 5;
  public static final int attrs69Index8 = 8;
  public static final int attrs69Index60 = 60;
  /**
   * Positions in this array and every array below are implied by element order alone. Reordering,
   * inserting or removing a value moves every later entry, and any Index constant past that point
   * then selects a different id without any error. Some ids appear in several arrays at different
   * positions. For example, 2130969130 is attrs1[3], attrs20[4] and attrs63[6], so a position from
   * one array cannot be reused for another.
   */
  public static final int[] attrs1 = {16842964, 16843919, 16844096, 2130969130,
      2130969165, 2130969598, 2130969599, 2130969600, 2130970053};
  /**
   * No constant in this class names a position in attrs2. The same holds for several other arrays,
   * including attrs5, attrs6, attrs7, attrs11, attrs12, attrs17, attrs18, attrs22 and attrs23.
   */
  public static final int[] attrs2 = {2130970044, 2130970045, 2130970049, 2130970050};
  public static final int[] attrs3 = {2130969592, 2130969593, 2130969594};
  /**
   * attrs4 has 28 entries, and constants cover every position from 0 to 27. The values rise from
   * first to last.
   */
  public static final int[] attrs4 = {2130968691, 2130968703, 2130968713,
      2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968720,
      2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726,
      2130968727, 2130968728, 2130968729, 2130968730, 2130969382, 2130969383,
      2130969508, 2130969692, 2130969698, 2130969791, 2130969793, 2130970330,
      2130970331};
  public static final int[] attrs5 = {16843065, 2130969367, 2130969443,
      2130969447, 2130969452, 2130969714, 2130969984, 2130969986, 2130970269,
      2130970272, 2130970290, 2130970346, 2130970352, 2130970354, 2130970355,
      2130970356};
  public static final int[] attrs6 = {2130968623, 2130968711, 2130969130,
      2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204,
      2130969205, 2130969371, 2130969708, 2130969780, 2130969807, 2130969809,
      2130969810, 2130969901};
  public static final int[] attrs7 = {16843072, 2130968971, 2130969469,
      2130969959, 2130969970};
  public static final int[] attrs8 = {16843039, 16843040, 16843840, 2130968711,
      2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743,
      2130968745, 2130968746, 2130968747, 2130968748, 2130969324, 2130969630,
      2130969631, 2130969632, 2130969807, 2130969809, 2130969810, 2130969814,
      2130969959, 2130969970, 2130969983};
  public static final int[] attrs9 = {2130968799, 2130968800, 2130968801,
      2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807,
      2130968808, 2130968809};
  /**
   * attrs10 mixes smaller 168xxxxx ids in its first seven slots with 2130xxxxxx ids after them.
   * Positions 0 to 6 are 16842804, 16842901, 16842904, 16842923, 16843039, 16843087 and 16843237.
   */
  public static final int[] attrs10 = {16842804, 16842901, 16842904, 16842923,
      16843039, 16843087, 16843237, 2130968820, 2130968821, 2130968825,
      2130968826, 2130968829, 2130968830, 2130968831, 2130968833, 2130968834,
      2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968844,
      2130968845, 2130968846, 2130968848, 2130968866, 2130968867, 2130968868,
      2130968869, 2130968870, 2130968871, 2130968872, 2130969149, 2130969368,
      2130969421, 2130969427, 2130969908, 2130969959, 2130969970, 2130969992,
      2130970185, 2130970200};
  public static final int[] attrs11 = {2130968819, 2130968840, 2130968841,
      2130968842, 2130969953, 2130970005, 2130970007};
  public static final int[] attrs12 = {2130969442, 2130969445, 2130969448,
      2130969450, 2130969451};
  public static final int[] attrs13 = {2130968862, 2130968865};
  public static final int[] attrs14 = {2130968863, 2130969664, 2130969954};
  /**
   * attrs15 has 33 entries, and all positions from 0 to 32 are named. attrs15Index32 selects
   * 2130970255.
   */
  public static final int[] attrs15 = {2130968878, 2130968879, 2130968880,
      2130968881, 2130968882, 2130968883, 2130969013, 2130969176, 2130969177,
      2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183,
      2130969184, 2130969185, 2130969186, 2130969198, 2130969303, 2130969697,
      2130969926, 2130969928, 2130970054, 2130970066, 2130970068, 2130970235,
      2130970237, 2130970238, 2130970245, 2130970247, 2130970250, 2130970255};
  public static final int[] attrs16 = {2130969522, 2130969523};
  public static final int[] attrs17 = {2130968711, 2130969807, 2130969814};
  public static final int[] attrs18 = {2130968877, 2130969130, 2130969188,
      2130969189, 2130969368, 2130969992, 2130969997};
  public static final int[] attrs19 = {2130968736, 2130968737};
  /**
   * attrs20 starts with 16842766, which is also the first entry of attrs32, attrs33, attrs61 and
   * attrs69.
   */
  public static final int[] attrs20 = {16842766, 2130968711, 2130968712,
      2130968753, 2130969130, 2130969149, 2130969206, 2130969207, 2130969368,
      2130969384, 2130969695, 2130969866, 2130969908, 2130969959, 2130969970,
      2130969992, 2130970321};
  /**
   * attrs21 holds a single id, 2130968736, which is also attrs19[0]. In both arrays the id sits at
   * position 0.
   */
  public static final int[] attrs21 = {2130968736};
  public static final int[] attrs22 = {2130968711, 2130969628, 2130969630,
      2130969631, 2130969632};
  public static final int[] attrs23 = {16842927, 2130969234, 2130969235,
      2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
      2130969379, 2130969605};
  public static final int[] attrs24 = {16843017, 16843264, 2130969305};
  public static final int[] attrs25 = {2130969628, 2130969630, 2130969631,
      2130969632, 2130969807, 2130969809, 2130969810, 2130969812, 2130969814};
  public static final int[] attrs26 = {2130969441, 2130969449, 2130970286,
      2130970288, 2130970289};
  public static final int[] attrs27 = {2130968979, 2130968980, 2130968995,
      2130969447, 2130969451};
  public static final int[] attrs28 = {2130968704, 2130968705, 2130968706,
      2130968707, 2130968711};
  public static final int[] attrs29 = {2130969633, 2130969634, 2130969635,
      2130969636, 2130969637, 2130969638};
  public static final int[] attrs30 = {16843296, 16843916, 2130969119, 2130970000,
      2130970001, 2130970002, 2130970003};
  /**
   * attrs31[0] is 16842964, which is also attrs1[0] and attrs51[1]. The same id lands at different
   * positions in different tables.
   */
  public static final int[] attrs31 = {16842964, 16843014, 16843191, 16843192,
      16843193, 16843194, 16843237, 2130968711, 2130968712, 2130969023,
      2130969130, 2130969420, 2130969422, 2130969424, 2130969425, 2130969428,
      2130969429, 2130969801, 2130969908, 2130969959, 2130969970, 2130970056,
      2130970057, 2130970254};
  public static final int[] attrs32 = {16842766, 16843027, 2130968786,
      2130969455, 2130969959, 2130969970};
  public static final int[] attrs33 = {16842766, 16843027, 2130968818,
      2130969455, 2130969953, 2130969959, 2130969970, 2130970007};
  public static final int[] attrs34 = {16843277, 2130968711, 2130969056,
      2130969057, 2130969058, 2130969059, 2130969787, 2130969888, 2130970370,
      2130970371, 2130970372};
  public static final int[] attrs35 = {16843191, 16843192, 16843193, 16843194,
      2130969466, 2130969480, 2130969481, 2130969488, 2130969489, 2130969494};
  public static final int[] attrs36 = {16843237, 2130968794, 2130968820,
      2130968822, 2130968823, 2130968824, 2130968825, 2130969908, 2130969959,
      2130969970, 2130970046, 2130970056, 2130970057};
  public static final int[] attrs37 = {16843015, 2130968778, 2130968780,
      2130968782, 2130968783, 2130968789, 2130968810, 2130968827, 2130969153,
      2130969160, 2130970323};
  public static final int[] attrs38 = {2130970047, 2130970048};
  public static final int[] attrs39 = {2130969086, 2130969091, 2130969092,
      2130969094, 2130969510};
  public static final int[] attrs40 = {2130968789, 2130970323};
  public static final int[] attrs41 = {2130969959, 2130969970};
  public static final int[] attrs42 = {2130969053, 2130970055};
  public static final int[] attrs43 = {2130970210, 2130970211, 2130970212,
      2130970213, 2130970274, 2130970275, 2130970276};
  public static final int[] attrs44 = {16843958, 16844144, 16844159,
      2130969295, 2130969603};
  public static final int[] attrs45 = {16842804, 16844159, 2130969603};
  public static final int[] attrs46 = {2130968711, 2130968864, 2130969499};
  public static final int[] attrs47 = {2130969625, 2130969627, 2130969780,
      2130970067, 2130970236};
  public static final int[] attrs48 = {16843093, 16843097, 16843173, 2130969166,
      2130969167, 2130969168, 2130969169, 2130969170, 2130969173, 2130969187,
      2130969629, 2130969959};
  public static final int[] attrs49 = {2130968615, 2130968711, 2130969130,
      2130969380, 2130969381, 2130969423, 2130969464, 2130969465, 2130969467,
      2130969470, 2130969472, 2130969473, 2130969477, 2130969478, 2130969479,
      2130969491, 2130969492, 2130969493, 2130969494, 2130969503, 2130969504,
      2130969507, 2130969703, 2130969707};
  public static final int[] attrs50 = {2130968876, 2130969004, 2130969165,
      2130969172, 2130969174, 2130969175, 2130969331, 2130969332, 2130969475,
      2130969487, 2130969709, 2130969807, 2130969812, 2130969814, 2130969929,
      2130969959, 2130969970, 2130970063};
  /**
   * Within attrs51, 2130969130 is at position 8, and attrs51Index8 selects it.
   */
  public static final int[] attrs51 = {16842931, 16842964, 16842973, 16843039,
      2130968756, 2130969091, 2130969092, 2130969117, 2130969130, 2130969146,
      2130969331, 2130969465, 2130969468, 2130969471, 2130969472, 2130969473,
      2130969474, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483,
      2130969484, 2130969485, 2130969486, 2130969490, 2130969492, 2130969494,
      2130969495, 2130969707, 2130969959, 2130969970, 2130970042, 2130970059,
      2130970060, 2130970061, 2130970062, 2130970263};
  public static final int[] attrs52 = {2130969664};
  public static final int[] attrs53 = {2130969715, 2130970329};
  public static final int[] attrs54 = {2130969457};
  public static final int[] attrs55 = {2130968744};
  public static final int[] attrs56 = {16842804, 16843039, 16843087,
      16843088, 2130968711, 2130969064, 2130969067, 2130969130, 2130969304,
      2130969369, 2130969598, 2130969599, 2130969780, 2130970056, 2130970057,
      2130970182, 2130970234};
  public static final int[] attrs57 = {16842804, 16842970, 16843039,
      16843087, 16843088, 16843296, 16843364, 2130968680, 2130968681,
      2130968694, 2130968701, 2130968711, 2130968866, 2130968970, 2130969066,
      2130969325, 2130969331, 2130969369, 2130969430, 2130969512, 2130969883,
      2130969884, 2130969931, 2130969932, 2130969934, 2130970064, 2130970075,
      2130970322, 2130970338};
  /**
   * attrs58 holds ten entries, and positions 0 to 9 are all named. Its ids are 2130969018 to
   * 2130969028, skipping 2130969023.
   */
  public static final int[] attrs58 = {2130969018, 2130969019, 2130969020,
      2130969021, 2130969022, 2130969024, 2130969025, 2130969026, 2130969027,
      2130969028};
  public static final int[] attrs59 = {2130969005, 2130969006, 2130969007,
      2130969008, 2130969009, 2130969010, 2130969011, 2130969959, 2130969970,
      2130970056, 2130970057};
  public static final int[] attrs60 = {16843039, 16843040, 16843840,
      2130968711, 2130968738, 2130969017, 2130969959, 2130969970};
  public static final int[] attrs61 = {16842766, 16842788, 16842948,
      16843078, 16843486, 16843487, 2130968811, 2130969329, 2130969330,
      2130969502, 2130969505, 2130969716, 2130970207, 2130970208, 2130970209,
      2130970214, 2130970215, 2130970216, 2130970220, 2130970221, 2130970222,
      2130970223, 2130970224, 2130970228, 2130970229, 2130970230, 2130970231,
      2130970269, 2130970270, 2130970271, 2130970273, 2130970278, 2130970279,
      2130970280, 2130970281, 2130970282, 2130970283, 2130970284, 2130970285,
      2130970287, 2130970289};
  public static final int[] attrs62 = {2130970011, 2130970012, 2130970013};
  /**
   * attrs63 has ten entries, all named by attrs63Index0 to attrs63Index9. Its last two entries are
   * 2130969959 and 2130969970, and here both are named.
   */
  public static final int[] attrs63 = {16843039, 2130968613, 2130968683,
      2130968708, 2130968711, 2130968712, 2130969130, 2130969690,
      2130969959, 2130969970};
  public static final int[] attrs64 = {2130970358};
  public static final int[] attrs65 = {2130970323};
  public static final int[] attrs66 = {16842754, 16842994, 16843087};
  /**
   * attrs67 holds 27 entries. Constants name every position from 0 to 26, so attrs67Index26
   * selects 2130970118.
   */
  public static final int[] attrs67 = {2130970090, 2130970091, 2130970092,
      2130970093, 2130970094, 2130970095, 2130970096, 2130970097, 2130970098,
      2130970099, 2130970100, 2130970101, 2130970102, 2130970103, 2130970104,
      2130970105, 2130970106, 2130970107, 2130970108, 2130970109, 2130970110,
      2130970111, 2130970113, 2130970114, 2130970116, 2130970117, 2130970118};
  public static final int[] attrs68 = {2130970190};
  /**
   * Counting in attrs69 relies on the line wrapping. Rows after the first hold six ids each and
   * the last row holds five, giving 4 + 6×11 + 5 = 75 entries.
   */
  public static final int[] attrs69 = {16842766, 16842906, 16843039, 16843071,
      16843088, 16843095, 16843098, 2130968761, 2130968762, 2130968763,
      2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769,
      2130968770, 2130968771, 2130969031, 2130969032, 2130969033, 2130969034,
      2130969035, 2130969036, 2130969040, 2130969041, 2130969138, 2130969139,
      2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145,
      2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159,
      2130969161, 2130969162, 2130969171, 2130969334, 2130969335, 2130969336,
      2130969337, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376,
      2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969837,
      2130969838, 2130969839, 2130969862, 2130969863, 2130969864, 2130969959,
      2130969970, 2130970035, 2130970036, 2130970037, 2130970038, 2130970039,
      2130970040, 2130970041, 2130970072, 2130970073, 2130970074};
  /**
   * attrs70 has three entries, and positions 0 to 2 are named. attrs70[0] is 16842804, which is
   * also the first entry of attrs10, attrs45, attrs56, attrs57 and attrs71.
   */
  public static final int[] attrs70 = {16842804, 2130969147, 2130969148};
  /**
   * attrs71 ends the tables, with nine entries. Constants cover positions 0 through 8, and
   * attrs71Index8 selects 2130969991.
   */
  public static final int[] attrs71 = {16842804, 16842904, 16842965, 16842998,
      16843071, 16843072, 16843087, 2130968711, 2130969991};
}
