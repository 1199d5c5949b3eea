/*
 * Supplies fixed numeric data and nothing else: a long list of int constants whose values lie
 * between 0 and 66, then a set of int arrays that one static block fills. Reading one of the
 * constants neither loads nor initializes the class, because each is a compile-time constant. The
 * first read of any array field runs the static block, which builds every array in one pass before
 * any of them can be seen. No code here reads a field or links a particular constant to a
 * particular array, so nothing checks that the two agree; keeping them in step is up to whatever
 * reads them.
 */
package ui.styles;

/**
 * Declared abstract and given only static members, so a direct `new StyleableIds()` fails to
 * compile. Even an instance of a subclass would carry no state of its own, since every field is
 * static. Everything is public static final, so any class can read the values without an instance.
 */
public abstract class StyleableIds {
    /**
     * Each int field here is a constant variable in the Java language sense: a static final
     * primitive set from a literal. javac therefore copies the number into every class that reads
     * it, and those classes must be recompiled after a value changes here or they keep the old
     * one. Values are not unique across names; for example A, M, L2, E5, I4, W2, U4, h3, n0, o2,
     * o5, r3 and x4 all hold 6.
     */
    public static final int A = 6;
    /**
     * A0 holds 19, and so do Z, R5 and z2. Java rejects duplicate case labels at compile time, so
     * two of these names cannot both label cases in one switch. For the same reason, a stored 19
     * cannot be mapped back to a single name.
     */
    public static final int A0 = 19;
    public static final int A2 = 20;
    public static final int A3 = 1;
    public static final int A4 = 9;
    public static final int A5 = 2;
    /**
     * A6, B6 and C6 are 54, 55 and 56, and then D6 jumps to 59. No field in this class holds 57 or
     * 58. From D6 the values rise by one up to K6 at 66, the largest constant here.
     */
    public static final int A6 = 54;
    public static final int B = 7;
    public static final int B0 = 20;
    public static final int B2 = 21;
    public static final int B5 = 3;
    public static final int B6 = 55;
    public static final int C = 8;
    public static final int C0 = 21;
    /**
     * 0 is the most shared value: C3, C4, D1, D2, G, G3, K3, M6, O4, Q2, V1, Z0, b2, b3, c1, h0,
     * i2, i4, i5, m3, o4, r4, u1, w5, y1, y5 and z3 hold it, twenty-seven names in all. 0 is also
     * the default of any unset int field or new array slot, so a stored 0 alone does not show that
     * one of these names was meant.
     */
    public static final int C3 = 0;
    public static final int C4 = 0;
    public static final int C5 = 4;
    public static final int C6 = 56;
    public static final int D0 = 22;
    public static final int D1 = 0;
    public static final int D2 = 0;
    public static final int D3 = 1;
    public static final int D4 = 1;
    public static final int D5 = 5;
    public static final int D6 = 59;
    public static final int E0 = 23;
    public static final int E1 = 1;
    public static final int E2 = 1;
    public static final int E4 = 2;
    public static final int E5 = 6;
    public static final int E6 = 60;
    public static final int F0 = 24;
    /**
     * Java names are case-sensitive, so the int F1 here and the int[] f1 declared below are two
     * separate fields. Because their types differ, a slip between them usually fails to compile:
     * f1[0] is valid, but F1[0] is not.
     */
    public static final int F1 = 2;
    public static final int F2 = 2;
    public static final int F4 = 3;
    public static final int F5 = 7;
    public static final int F6 = 61;
    /**
     * The single capitals start at G = 0 and rise by one to Z = 19. A, B and C restart at 6, 7 and
     * 8, the same values as M, N and O. D, E and F have no int of that name here; they are array
     * fields below. Lowercase v through z hold 1 to 5, matching H through L.
     */
    public static final int G = 0;
    public static final int G0 = 25;
    public static final int G3 = 0;
    public static final int G4 = 4;
    public static final int G5 = 8;
    public static final int G6 = 62;
    public static final int H = 1;
    public static final int H0 = 26;
    public static final int H2 = 1;
    public static final int H3 = 1;
    public static final int H4 = 5;
    public static final int H5 = 9;
    public static final int H6 = 63;
    public static final int I = 2;
    public static final int I0 = 27;
    public static final int I2 = 2;
    public static final int I3 = 2;
    public static final int I4 = 6;
    public static final int I5 = 10;
    public static final int I6 = 64;
    public static final int J = 3;
    public static final int J0 = 28;
    public static final int J2 = 3;
    /**
     * J4 follows I4 = 6 with 9, so the run C4 through K4 goes 0, 1, 2, 3, 4, 5, 6, 9, 10 and skips
     * 7 and 8. A4 also holds 9. O4 through X4 start again at 0 and climb to 9.
     */
    public static final int J4 = 9;
    public static final int J5 = 11;
    public static final int J6 = 65;
    public static final int K = 4;
    public static final int K0 = 29;
    public static final int K2 = 4;
    public static final int K3 = 0;
    public static final int K4 = 10;
    public static final int K5 = 12;
    public static final int K6 = 66;
    public static final int L = 5;
    public static final int L0 = 30;
    /**
     * L2 is 6 while K2 is 4, so the run H2 through O2 (1, 2, 3, 4, 6, 7, 8, 9) skips 5. Q2 through
     * Z2 then restart at 0 and reach 9, so most values from 0 to 9 belong to at least two names
     * ending in 2.
     */
    public static final int L2 = 6;
    public static final int L3 = 1;
    public static final int L5 = 13;
    public static final int M = 6;
    public static final int M0 = 31;
    public static final int M2 = 7;
    public static final int M3 = 2;
    public static final int M5 = 14;
    /**
     * M6, N6 and O6 hold 0, 1 and 2, far below A6 at 54, so names sharing an ending do not share a
     * range. The lowercase a6 through z6 run without a break from 28 to 53 and lead straight into
     * A6.
     */
    public static final int M6 = 0;
    public static final int N = 7;
    public static final int N0 = 32;
    public static final int N2 = 8;
    public static final int N5 = 15;
    public static final int N6 = 1;
    public static final int O = 8;
    public static final int O0 = 33;
    public static final int O2 = 9;
    public static final int O4 = 0;
    public static final int O5 = 16;
    public static final int O6 = 2;
    public static final int P = 9;
    public static final int P0 = 34;
    public static final int P4 = 1;
    public static final int P5 = 17;
    public static final int Q = 10;
    public static final int Q0 = 35;
    public static final int Q2 = 0;
    public static final int Q4 = 2;
    public static final int Q5 = 18;
    public static final int R = 11;
    public static final int R0 = 36;
    public static final int R2 = 1;
    public static final int R4 = 3;
    public static final int R5 = 19;
    public static final int S = 12;
    public static final int S0 = 37;
    public static final int S2 = 2;
    public static final int S4 = 4;
    public static final int S5 = 20;
    public static final int T = 13;
    /**
     * The run from A0 at 19 climbs by one to S0 at 37, and then T0 is 39, skipping 38. That value
     * belongs to k6 instead. The run then continues to V0 at 41.
     */
    public static final int T0 = 39;
    public static final int T2 = 3;
    public static final int T4 = 5;
    public static final int T5 = 21;
    public static final int U = 14;
    public static final int U0 = 40;
    public static final int U2 = 4;
    public static final int U4 = 6;
    public static final int U5 = 22;
    public static final int V = 15;
    public static final int V0 = 41;
    public static final int V1 = 0;
    public static final int V2 = 5;
    public static final int V4 = 7;
    public static final int V5 = 23;
    public static final int W = 16;
    public static final int W1 = 1;
    public static final int W2 = 6;
    public static final int W4 = 8;
    public static final int W5 = 24;
    public static final int X = 17;
    public static final int X2 = 7;
    public static final int X4 = 9;
    public static final int X5 = 25;
    public static final int Y = 18;
    public static final int Y2 = 8;
    public static final int Y5 = 26;
    public static final int Z = 19;
    public static final int Z0 = 0;
    public static final int Z2 = 9;
    public static final int Z5 = 27;
    /**
     * a0 is 20, outside the lowercase run h0 through z0, which climbs from 0 to 18 and leads into
     * A0 at 19. So a0 equals B0, A2 and S5, and e0 at 3 likewise repeats k0.
     */
    public static final int a0 = 20;
    public static final int a1 = 1;
    public static final int a6 = 28;
    public static final int b2 = 0;
    public static final int b3 = 0;
    public static final int b6 = 29;
    public static final int c1 = 0;
    public static final int c2 = 1;
    public static final int c3 = 1;
    public static final int c6 = 30;
    public static final int d1 = 1;
    public static final int d2 = 2;
    public static final int d3 = 2;
    public static final int d6 = 31;
    public static final int e0 = 3;
    public static final int e1 = 2;
    public static final int e2 = 3;
    public static final int e3 = 3;
    public static final int e6 = 32;
    public static final int f2 = 4;
    public static final int f3 = 4;
    public static final int f6 = 33;
    public static final int g2 = 5;
    public static final int g3 = 5;
    public static final int g6 = 34;
    public static final int h0 = 0;
    public static final int h3 = 6;
    public static final int h6 = 35;
    public static final int i0 = 1;
    public static final int i2 = 0;
    public static final int i3 = 7;
    public static final int i4 = 0;
    public static final int i5 = 0;
    public static final int i6 = 36;
    public static final int j0 = 2;
    public static final int j2 = 1;
    /**
     * j3 jumps to 11 after i3 = 7, so the run b3 through i3 (0 to 7) is not continued by one. The
     * separate run m3 through v3 goes 0 to 10 but skips 5, because q3 is 4 and r3 is 6.
     */
    public static final int j3 = 11;
    public static final int j5 = 1;
    public static final int j6 = 37;
    public static final int k0 = 3;
    public static final int k2 = 2;
    public static final int k3 = 12;
    public static final int k5 = 2;
    public static final int k6 = 38;
    public static final int l0 = 4;
    public static final int l2 = 3;
    public static final int l5 = 3;
    public static final int l6 = 39;
    public static final int m0 = 5;
    public static final int m2 = 4;
    public static final int m3 = 0;
    public static final int m5 = 4;
    public static final int m6 = 40;
    public static final int n0 = 6;
    public static final int n2 = 5;
    public static final int n3 = 1;
    public static final int n5 = 5;
    public static final int n6 = 41;
    public static final int o0 = 7;
    public static final int o2 = 6;
    public static final int o3 = 2;
    public static final int o4 = 0;
    public static final int o5 = 6;
    public static final int o6 = 42;
    public static final int p0 = 8;
    public static final int p2 = 7;
    public static final int p3 = 3;
    public static final int p5 = 7;
    public static final int p6 = 43;
    public static final int q0 = 9;
    public static final int q2 = 8;
    public static final int q3 = 4;
    public static final int q5 = 8;
    public static final int q6 = 44;
    public static final int r0 = 10;
    public static final int r2 = 9;
    public static final int r3 = 6;
    public static final int r4 = 0;
    public static final int r5 = 9;
    public static final int r6 = 45;
    public static final int s0 = 11;
    public static final int s2 = 10;
    public static final int s3 = 7;
    public static final int s4 = 1;
    public static final int s5 = 10;
    public static final int s6 = 46;
    public static final int t0 = 12;
    public static final int t2 = 11;
    public static final int t3 = 8;
    public static final int t4 = 2;
    /**
     * t5 is 12 and u5 is 14. So after the unbroken run i5 through s5, from 0 to 10, the lowercase
     * names skip 11 and 13; the capitals J5 and L5 hold those two values.
     */
    public static final int t5 = 12;
    public static final int t6 = 47;
    public static final int u0 = 13;
    public static final int u1 = 0;
    public static final int u2 = 12;
    public static final int u3 = 9;
    public static final int u4 = 3;
    public static final int u5 = 14;
    public static final int u6 = 48;
    public static final int v = 1;
    public static final int v0 = 14;
    public static final int v1 = 1;
    public static final int v2 = 13;
    public static final int v3 = 10;
    public static final int v4 = 4;
    public static final int v6 = 49;
    public static final int w = 2;
    public static final int w0 = 15;
    public static final int w2 = 14;
    public static final int w4 = 5;
    public static final int w5 = 0;
    public static final int w6 = 50;
    public static final int x = 3;
    public static final int x0 = 16;
    public static final int x2 = 15;
    public static final int x4 = 6;
    public static final int x6 = 51;
    public static final int y = 4;
    public static final int y0 = 17;
    public static final int y1 = 0;
    public static final int y2 = 16;
    public static final int y4 = 7;
    public static final int y5 = 0;
    public static final int y6 = 52;
    public static final int z = 5;
    public static final int z0 = 18;
    /**
     * z2 is 19 while y2 is 16, so the run i2 through y2 ends at 16 and 17 and 18 are skipped. z2
     * then shares its value with Z, A0 and R5.
     */
    public static final int z2 = 19;
    public static final int z3 = 0;
    public static final int z4 = 8;
    public static final int z5 = 1;
    public static final int z6 = 53;

    /**
     * Each array field is a blank final: it has no value at its declaration, and the compiler
     * requires exactly one assignment in the static block below. final fixes only the reference,
     * not the elements. A store into an element through any reference is therefore seen by every
     * later reader of that field, and nothing in this class resets the listed values.
     */
    public static final int[] a;
    public static final int[] b;
    public static final int[] c;
    public static final int[] d;
    public static final int[] e;
    public static final int[] f;
    public static final int[] g;
    public static final int[] h;
    public static final int[] i;
    public static final int[] j;
    public static final int[] k;
    public static final int[] l;
    public static final int[] m;
    public static final int[] n;
    public static final int[] o;
    public static final int[] p;
    public static final int[] q;
    public static final int[] r;
    public static final int[] s;
    public static final int[] t;
    public static final int[] u;
    /**
     * D, E and F are int[] fields, while D0, E0, F0 and F1 above are ints. Because the types
     * differ, mixing one up with another usually fails to compile rather than reading the wrong
     * number.
     */
    public static final int[] D;
    public static final int[] E;
    public static final int[] F;
    public static final int[] b0;
    public static final int[] c0;
    public static final int[] d0;
    public static final int[] f0;
    public static final int[] g0;
    public static final int[] W0;
    public static final int[] X0;
    public static final int[] Y0;
    public static final int[] b1;
    public static final int[] f1;
    public static final int[] g1;
    public static final int[] h1;
    public static final int[] i1;
    public static final int[] j1;
    public static final int[] k1;
    public static final int[] l1;
    public static final int[] m1;
    public static final int[] n1;
    public static final int[] o1;
    public static final int[] p1;
    public static final int[] q1;
    public static final int[] r1;
    public static final int[] s1;
    public static final int[] t1;
    public static final int[] w1;
    public static final int[] x1;
    public static final int[] z1;
    public static final int[] A1;
    public static final int[] B1;
    public static final int[] C1;
    public static final int[] G1;
    public static final int[] H1;
    public static final int[] I1;
    public static final int[] J1;
    public static final int[] K1;
    public static final int[] L1;
    public static final int[] M1;
    public static final int[] N1;
    public static final int[] O1;
    public static final int[] P1;
    public static final int[] Q1;
    public static final int[] R1;
    public static final int[] S1;
    public static final int[] T1;
    public static final int[] U1;
    public static final int[] X1;
    public static final int[] Y1;
    public static final int[] Z1;
    public static final int[] a2;
    public static final int[] h2;
    public static final int[] C2;
    public static final int[] G2;
    public static final int[] P2;
    public static final int[] a3;
    public static final int[] l3;
    public static final int[] w3;
    public static final int[] x3;
    public static final int[] y3;
    public static final int[] B3;
    public static final int[] E3;
    public static final int[] F3;
    public static final int[] J3;
    public static final int[] N3;
    public static final int[] O3;
    public static final int[] P3;
    public static final int[] Q3;
    public static final int[] R3;
    public static final int[] S3;
    public static final int[] T3;
    public static final int[] U3;
    public static final int[] V3;
    public static final int[] W3;
    public static final int[] X3;
    public static final int[] Y3;
    public static final int[] Z3;
    public static final int[] a4;
    public static final int[] b4;
    public static final int[] c4;
    public static final int[] d4;
    public static final int[] e4;
    public static final int[] f4;
    public static final int[] g4;
    public static final int[] h4;
    public static final int[] j4;
    public static final int[] k4;
    public static final int[] l4;
    public static final int[] m4;
    public static final int[] n4;
    public static final int[] p4;
    public static final int[] q4;
    public static final int[] B4;
    public static final int[] L4;
    public static final int[] M4;
    public static final int[] N4;
    public static final int[] Y4;
    public static final int[] Z4;
    public static final int[] a5;
    public static final int[] b5;
    public static final int[] c5;
    public static final int[] d5;
    public static final int[] e5;
    public static final int[] f5;
    public static final int[] g5;
    public static final int[] h5;
    public static final int[] v5;
    public static final int[] x5;
    public static final int[] L6;
    public static final int[] P6;
    public static final int[] Q6;
    public static final int[] R6;
    public static final int[] S6;
    public static final int[] T6;
    public static final int[] U6;
    public static final int[] V6;
    public static final int[] W6;
    public static final int[] X6;

    static {
        // Runs once, on the first read of any array field; reading an int constant above does not
        // trigger it. The JVM completes it before another thread can use the class. Every array
        // here keeps its values in ascending order, so values near 16.8 million come before those
        // above 2.13 billion. The largest, 2130904270, is below Integer.MAX_VALUE (2147483647),
        // but adding two of the large values would overflow an int.
        int[] attrs = new int[]{2130903107, 2130903114, 2130903115, 2130903324, 2130903325, 2130903326, 2130903327, 2130903328, 2130903329, 2130903367, 2130903384, 2130903385, 2130903416, 2130903531, 2130903538, 2130903544, 2130903545, 2130903549, 2130903568, 2130903590, 2130903712, 2130903837, 2130903886, 2130903894, 2130903895, 2130904039, 2130904043, 2130904172, 2130904186};
        // a and attrs name one object, not a copy, and a holds only values above 2.13 billion. Ten
        // of its 29 values also appear in P6: 2130903324 through 2130903329, plus 2130903712,
        // 2130903886, 2130904039 and 2130904172.
        a = attrs;
        // b's single value, 16842931, is also the first entry of o1, T1 and b4. A one-element
        // array has only index 0, and any other index throws ArrayIndexOutOfBoundsException.
        b = new int[]{16842931};
        // c's one value, 16843071, also opens d0 and appears in j1, k1, m1, Q6 and x5.
        c = new int[]{16843071};
        // d has length 0, so any index read throws ArrayIndexOutOfBoundsException and a loop over
        // it does nothing. d and n are two separate empty arrays, so d == n is false.
        d = new int[0];
        // Filled slot by slot, which ends in the same contents as a brace list. The six stores
        // cover indexes 0 to 5; a slot left out would keep the 0 Java puts in every new int array.
        // Five of the six values also occur in a; only 2130903260 does not.
        int[] sixAttrs = new int[6];
        sixAttrs[0] = 2130903107;
        sixAttrs[1] = 2130903114;
        sixAttrs[2] = 2130903260;
        sixAttrs[3] = 2130903531;
        sixAttrs[4] = 2130904043;
        sixAttrs[5] = 2130904186;
        e = sixAttrs;
        f = new int[]{2130903440, 2130903574};
        // g's first value, 16842994, also appears in f5 and X6.
        g = new int[]{16842994, 2130903170, 2130903173, 2130903701, 2130903702, 2130903833, 2130903983, 2130903989};
        // h holds the same six values in the same order as a5 below, but the two are separate
        // objects. So h == a5 is false while Arrays.equals(h, a5) is true, and a write into one
        // does not change the other.
        h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // 16843161 ends i and begins j, consistent with ascending order, and it is b5's only
        // value.
        i = new int[]{16842960, 16843161};
        j = new int[]{16843161, 16843849, 16843850, 16843851};
        // 2130903416 appears in a, k, D, r1, s1, w1, h2, Z3, b4 and N4, more arrays than most
        // single values here.
        k = new int[]{16842964, 16843919, 16844096, 2130903416, 2130903441, 2130903691, 2130903692, 2130904029};
        l = new int[]{2130904020, 2130904021, 2130904025, 2130904026};
        m = new int[]{2130903687, 2130903688, 2130903689};
        n = new int[0];
        o = new int[]{16843033, 2130904011, 2130904170, 2130904171};
        p = new int[]{16843074, 2130904166, 2130904167, 2130904168};
        // All seven of q's values are below 17 million; it has none from the upper band.
        q = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // r holds 22 values. 2130903510, 2130903519, 2130904085 and 2130904140 appear both here
        // and as the last four entries of h5.
        r = new int[]{16842804, 2130903101, 2130903102, 2130903103, 2130903104, 2130903105, 2130903397, 2130903398, 2130903399, 2130903400, 2130903402, 2130903403, 2130903404, 2130903405, 2130903420, 2130903474, 2130903510, 2130903519, 2130903616, 2130903694, 2130904085, 2130904140};
        // s holds every value from 2130903042 through 2130903074 except 2130903055, which Q3 holds
        // instead. The next values, 2130903075 to 2130903077, sit in Q3 and N4, and s resumes at
        // 2130903079.
        s = new int[]{16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903079, 2130903081, 2130903082, 2130903083, 2130903084, 2130903100, 2130903143, 2130903162, 2130903163, 2130903164, 2130903165, 2130903166, 2130903175, 2130903176, 2130903202, 2130903213, 2130903273, 2130903274, 2130903275, 2130903277, 2130903278, 2130903279, 2130903280, 2130903298, 2130903300, 2130903311, 2130903339, 2130903381, 2130903382, 2130903383, 2130903387, 2130903392, 2130903409, 2130903410, 2130903413, 2130903414, 2130903415, 2130903544, 2130903562, 2130903697, 2130903698, 2130903699, 2130903700, 2130903703, 2130903704, 2130903705, 2130903706, 2130903707, 2130903708, 2130903709, 2130903710, 2130903711, 2130903862, 2130903863, 2130903864, 2130903885, 2130903887, 2130903902, 2130903904, 2130903905, 2130903906, 2130903935, 2130903938, 2130903939, 2130903940, 2130903999, 2130904000, 2130904051, 2130904108, 2130904110, 2130904111, 2130904112, 2130904114, 2130904115, 2130904116, 2130904117, 2130904128, 2130904129, 2130904189, 2130904190, 2130904192, 2130904193, 2130904244, 2130904258, 2130904259, 2130904260, 2130904261, 2130904262, 2130904263, 2130904264, 2130904265, 2130904266, 2130904267};
        t = new int[]{2130903108, 2130903118, 2130903119, 2130903121, 2130903122, 2130903123, 2130903546, 2130903547, 2130903765, 2130903843, 2130904242, 2130904243};
        u = new int[]{16843065, 2130903536, 2130903569, 2130903777, 2130903976, 2130903978, 2130904201, 2130904204, 2130904209};
        // The sixteen indexed stores cover slots 0 to 15 with none left at the default 0. Slots 2
        // to 8 hold the unbroken stretch 2130903458 through 2130903464.
        int[] sixteenAttrs = new int[16];
        sixteenAttrs[0] = 2130903116;
        sixteenAttrs[1] = 2130903416;
        sixteenAttrs[2] = 2130903458;
        sixteenAttrs[3] = 2130903459;
        sixteenAttrs[4] = 2130903460;
        sixteenAttrs[5] = 2130903461;
        sixteenAttrs[6] = 2130903462;
        sixteenAttrs[7] = 2130903463;
        sixteenAttrs[8] = 2130903464;
        sixteenAttrs[9] = 2130903539;
        sixteenAttrs[10] = 2130903773;
        sixteenAttrs[11] = 2130903836;
        sixteenAttrs[12] = 2130903855;
        sixteenAttrs[13] = 2130903857;
        sixteenAttrs[14] = 2130903858;
        sixteenAttrs[15] = 2130903916;
        D = sixteenAttrs;
        // 16843072, E's first value, recurs in d0, j1, k1, m1, P6 and Q6.
        E = new int[]{16843072, 2130903584};
        // F contains all seven of L1's values, 2130903717, 2130903718, 2130903719, 2130903855,
        // 2130903857, 2130903858 and 2130903861. It also contains both of B3's values.
        F = new int[]{16843039, 16843040, 16843840, 2130903116, 2130903130, 2130903131, 2130903132, 2130903133, 2130903134, 2130903136, 2130903137, 2130903138, 2130903525, 2130903717, 2130903718, 2130903719, 2130903855, 2130903857, 2130903858, 2130903861, 2130903944, 2130903952};
        b0 = new int[]{2130903085};
        c0 = new int[]{2130903901, 2130903975};
        // Thirteen stores fill slots 0 to 12. The first two values are c's only value and E's
        // first value. Slots 8 to 12 are five of the seven consecutive values held by B4, from
        // 2130903330 to 2130903336; 2130903332 and 2130903335 are left out.
        int[] thirteenAttrs = new int[13];
        thirteenAttrs[0] = 16843071;
        thirteenAttrs[1] = 16843072;
        thirteenAttrs[2] = 2130903179;
        thirteenAttrs[3] = 2130903180;
        thirteenAttrs[4] = 2130903181;
        thirteenAttrs[5] = 2130903183;
        thirteenAttrs[6] = 2130903184;
        thirteenAttrs[7] = 2130903185;
        thirteenAttrs[8] = 2130903330;
        thirteenAttrs[9] = 2130903331;
        thirteenAttrs[10] = 2130903333;
        thirteenAttrs[11] = 2130903334;
        thirteenAttrs[12] = 2130903336;
        d0 = thirteenAttrs;
        f0 = new int[]{16843016, 2130903199, 2130903200, 2130903201};
        // g0 begins with seven values below 17 million and then runs through the upper band. Near
        // its end are both of B3's values, 2130903944 and 2130903952.
        g0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903205, 2130903206, 2130903210, 2130903211, 2130903214, 2130903215, 2130903216, 2130903218, 2130903219, 2130903220, 2130903221, 2130903222, 2130903223, 2130903224, 2130903229, 2130903230, 2130903231, 2130903233, 2130903253, 2130903254, 2130903255, 2130903256, 2130903257, 2130903258, 2130903259, 2130903430, 2130903537, 2130903550, 2130903554, 2130903918, 2130903944, 2130903952, 2130903980, 2130904130, 2130904145};
        // W0 and C2 share 2130903941 and 2130903991, but W0 starts at 2130903204 and C2 at
        // 2130903203, one lower.
        W0 = new int[]{2130903204, 2130903225, 2130903226, 2130903227, 2130903941, 2130903990, 2130903991};
        X0 = new int[]{2130903570, 2130903572, 2130903573};
        Y0 = new int[]{2130903249, 2130903252};
        b1 = new int[]{2130903250, 2130903748, 2130903942};
        // Twenty-four stores fill indexes 0 to 23 exactly; the array is sized 24, so an added
        // value would need a larger size.
        int[] twentyFourAttrs = new int[24];
        twentyFourAttrs[0] = 2130903264;
        twentyFourAttrs[1] = 2130903265;
        twentyFourAttrs[2] = 2130903266;
        twentyFourAttrs[3] = 2130903337;
        twentyFourAttrs[4] = 2130903443;
        twentyFourAttrs[5] = 2130903444;
        twentyFourAttrs[6] = 2130903445;
        twentyFourAttrs[7] = 2130903446;
        twentyFourAttrs[8] = 2130903447;
        twentyFourAttrs[9] = 2130903448;
        twentyFourAttrs[10] = 2130903449;
        twentyFourAttrs[11] = 2130903450;
        twentyFourAttrs[12] = 2130903457;
        twentyFourAttrs[13] = 2130903521;
        twentyFourAttrs[14] = 2130903768;
        twentyFourAttrs[15] = 2130903930;
        twentyFourAttrs[16] = 2130903932;
        twentyFourAttrs[17] = 2130904030;
        twentyFourAttrs[18] = 2130904172;
        twentyFourAttrs[19] = 2130904174;
        twentyFourAttrs[20] = 2130904175;
        twentyFourAttrs[21] = 2130904182;
        twentyFourAttrs[22] = 2130904185;
        twentyFourAttrs[23] = 2130904188;
        f1 = twentyFourAttrs;
        g1 = new int[]{2130903625, 2130903626};
        h1 = new int[]{16843173, 16843551, 16844359, 2130903086, 2130903612};
        i1 = new int[]{16843015, 2130903167, 2130903177, 2130903178};
        // The long run from 2130903627 to 2130903690 skips 2130903673, 2130903683 and 2130903684.
        // Those are exactly the three values o1 holds after its first four. g4's five values all
        // appear in j1.
        j1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903090, 2130903091, 2130903125, 2130903126, 2130903127, 2130903198, 2130903319, 2130903320, 2130903396, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903501, 2130903502, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903527, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903685, 2130903690, 2130903827, 2130903828, 2130903870, 2130903877, 2130903883, 2130903896, 2130903897, 2130903898, 2130904212, 2130904214, 2130904216, 2130904249};
        // k1 shares most of j1's run and skips the same three values. It adds 2130903686 after
        // 2130903685 and ends at 2130903690 instead of continuing above it.
        k1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903125, 2130903126, 2130903127, 2130903198, 2130903237, 2130903238, 2130903239, 2130903240, 2130903241, 2130903316, 2130903319, 2130903320, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903501, 2130903502, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903527, 2130903619, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903685, 2130903686, 2130903690};
        l1 = new int[]{2130903322, 2130903882};
        // m1 follows j1 closely, but its run skips 2130903645 and 2130903668 as well. It adds
        // 16843189, 16843190, 2130903315 and 2130903380.
        m1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903090, 2130903091, 2130903125, 2130903126, 2130903127, 2130903198, 2130903315, 2130903319, 2130903320, 2130903380, 2130903396, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903501, 2130903502, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903527, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903669, 2130903670, 2130903671, 2130903672, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903685, 2130903690, 2130903827, 2130903828, 2130903870, 2130903877, 2130903883, 2130903898, 2130904214, 2130904216};
        n1 = new int[]{2130903611, 2130904028};
        // Seven stores fill slots 0 to 6. Slots 4 to 6 are the values the long runs in j1 and k1
        // skip.
        int[] sevenAttrs = new int[7];
        sevenAttrs[0] = 16842931;
        sevenAttrs[1] = 2130903622;
        sevenAttrs[2] = 2130903623;
        sevenAttrs[3] = 2130903624;
        sevenAttrs[4] = 2130903673;
        sevenAttrs[5] = 2130903683;
        sevenAttrs[6] = 2130903684;
        o1 = sevenAttrs;
        // p1 covers 2130903361 through 2130903370 except 2130903367, which appears in a.
        p1 = new int[]{2130903098, 2130903361, 2130903362, 2130903363, 2130903364, 2130903365, 2130903366, 2130903368, 2130903369, 2130903370, 2130903775};
        q1 = new int[]{2130903096, 2130903097, 2130903124, 2130903272, 2130903401, 2130903524, 2130903998, 2130904151};
        // r1's one value is the 2130903416 shared by many arrays here; only index 0 is valid.
        r1 = new int[]{2130903416};
        s1 = new int[]{2130903263, 2130903416, 2130903451, 2130903537, 2130903980, 2130903984};
        t1 = new int[]{2130903128, 2130903129};
        w1 = new int[]{16842766, 2130903116, 2130903117, 2130903142, 2130903416, 2130903430, 2130903465, 2130903466, 2130903537, 2130903548, 2130903767, 2130903892, 2130903918, 2130903944, 2130903952, 2130903980, 2130904239};
        // x1's single value is t1's first, so x1 matches t1 with its last entry removed.
        x1 = new int[]{2130903128};
        z1 = new int[]{2130903601, 2130903695};
        // A1 is the unbroken run 2130903511 to 2130903517. B1 holds the neighbouring 2130903509
        // and 2130903518 to 2130903520.
        A1 = new int[]{2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517};
        B1 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903509, 2130903518, 2130903519, 2130903520, 2130904221};
        C1 = new int[]{16843017, 16843264, 2130903522};
        // H1 is G1 without its middle value, 16842960. That value also appears in i, j1, m1, P3,
        // Q3, S6, Z4 and X6.
        G1 = new int[]{16842755, 16842960, 16842961};
        H1 = new int[]{16842755, 16842961};
        I1 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        J1 = new int[]{16843173, 16844052};
        K1 = new int[]{2130903088, 2130903139, 2130903161, 2130903338, 2130903358, 2130903563, 2130903564, 2130903565, 2130903566, 2130903853, 2130903925, 2130903926, 2130903927, 2130904251};
        L1 = new int[]{2130903717, 2130903718, 2130903719, 2130903855, 2130903857, 2130903858, 2130903861};
        M1 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903360, 2130903523, 2130903827, 2130903829, 2130904212, 2130904214, 2130904216};
        // N1 and P1 both hold 21 values, and their first sixteen agree. Their last five are
        // shifted by one: N1 ends with 2130904253 to 2130904257, while P1 ends with 2130904252 to
        // 2130904256.
        N1 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903360, 2130903523, 2130903827, 2130903829, 2130904214, 2130904216, 2130904253, 2130904254, 2130904255, 2130904256, 2130904257};
        O1 = new int[]{2130903360, 2130903396, 2130903523, 2130903609, 2130903829, 2130903870, 2130903872, 2130903873, 2130903874, 2130903875, 2130903992, 2130904214};
        P1 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903360, 2130903523, 2130903827, 2130903829, 2130904214, 2130904216, 2130904252, 2130904253, 2130904254, 2130904255, 2130904256};
        Q1 = new int[]{2130903523, 2130903829, 2130903830, 2130903831, 2130903845, 2130903847, 2130903848, 2130904218, 2130904219, 2130904220, 2130904246, 2130904247, 2130904248};
        // R1's run of upper values skips 2130903661, which appears in j1, k1, m1 and g4.
        R1 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903125, 2130903126, 2130903127, 2130903198, 2130903319, 2130903320, 2130903527, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903685, 2130903690, 2130903766, 2130903770, 2130903776, 2130903780};
        S1 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903385, 2130903390, 2130903771, 2130903979};
        T1 = new int[]{16842931, 16842996, 16842997, 16843137};
        U1 = new int[]{2130903567, 2130903571};
        X1 = new int[]{16843436, 16843437};
        Y1 = new int[]{2130903109, 2130903110, 2130903111, 2130903112};
        Z1 = new int[]{2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725};
        a2 = new int[]{16843296, 16843916, 2130903985, 2130903986, 2130903987, 2130903988};
        h2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903116, 2130903117, 2130903346, 2130903416, 2130903549, 2130903551, 2130903552, 2130903553, 2130903555, 2130903556, 2130903918, 2130903944, 2130903952, 2130904031, 2130904032, 2130904187};
        C2 = new int[]{2130903203, 2130903941, 2130903991};
        G2 = new int[]{16843277, 2130903371, 2130903372, 2130903373, 2130903374, 2130903842, 2130903903, 2130904268, 2130904269, 2130904270};
        P2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903582, 2130903594, 2130903595, 2130903602, 2130903603, 2130903607};
        a3 = new int[]{16843237, 2130903182, 2130903205, 2130903207, 2130903208, 2130903209, 2130903210, 2130903918, 2130903944, 2130903952, 2130904022, 2130904031, 2130904032};
        l3 = new int[]{16843015, 2130903167, 2130903169, 2130903171, 2130903172, 2130903177, 2130903197, 2130903212, 2130903431, 2130903437, 2130904240};
        w3 = new int[]{2130904023, 2130904024};
        x3 = new int[]{2130903386, 2130903388, 2130903389, 2130903391, 2130903617};
        // Both of y3's values appear in l3. Its second value, 2130904240, is e5's only value.
        y3 = new int[]{2130903177, 2130904240};
        // B3's two values recur together in F, g0, w1, h2, a3, b4, B4, N4 and x5.
        B3 = new int[]{2130903944, 2130903952};
        E3 = new int[]{2130904154, 2130904155, 2130904156, 2130904205, 2130904206, 2130904207};
        // F3 and J3 differ only in their first value, 16843958 against 16842804. They share
        // 16844159 and 2130903694.
        F3 = new int[]{16843958, 16844159, 2130903694};
        J3 = new int[]{16842804, 16844159, 2130903694};
        N3 = new int[]{2130903251, 2130903610};
        O3 = new int[]{2130903713, 2130903715, 2130903836, 2130904040, 2130904173};
        P3 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        Q3 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077, 2130903087, 2130903323, 2130903555, 2130903556, 2130903844, 2130903977, 2130904195};
        R3 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903891, 2130904033};
        S3 = new int[]{2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786};
        T3 = new int[]{2130903090, 2130903091, 2130903396, 2130903826, 2130903828, 2130903870, 2130903896, 2130903897, 2130903898, 2130904214};
        U3 = new int[]{2130903846, 2130903849};
        V3 = new int[]{2130903094, 2130903359, 2130903619, 2130903787, 2130903827, 2130903981};
        W3 = new int[]{2130903375, 2130903620};
        X3 = new int[]{2130904082, 2130904083, 2130904084};
        Y3 = new int[]{16843093, 16843097, 16843173, 2130903716, 2130903944};
        Z3 = new int[]{2130903116, 2130903416, 2130903580, 2130903581, 2130903586, 2130903587, 2130903591, 2130903592, 2130903593, 2130903605, 2130903606, 2130903607, 2130903615, 2130903772};
        a4 = new int[]{2130903530, 2130903589, 2130903774, 2130903855, 2130903861};
        // Thirty-five stores fill indexes 0 to 34. Slots 19 to 23 hold the unbroken run 2130903596
        // through 2130903600.
        int[] thirtyFiveAttrs = new int[35];
        thirtyFiveAttrs[0] = 16842931;
        thirtyFiveAttrs[1] = 16842964;
        thirtyFiveAttrs[2] = 16842973;
        thirtyFiveAttrs[3] = 16843039;
        thirtyFiveAttrs[4] = 2130903145;
        thirtyFiveAttrs[5] = 2130903388;
        thirtyFiveAttrs[6] = 2130903389;
        thirtyFiveAttrs[7] = 2130903407;
        thirtyFiveAttrs[8] = 2130903416;
        thirtyFiveAttrs[9] = 2130903530;
        thirtyFiveAttrs[10] = 2130903581;
        thirtyFiveAttrs[11] = 2130903583;
        thirtyFiveAttrs[12] = 2130903585;
        thirtyFiveAttrs[13] = 2130903586;
        thirtyFiveAttrs[14] = 2130903587;
        thirtyFiveAttrs[15] = 2130903588;
        thirtyFiveAttrs[16] = 2130903593;
        thirtyFiveAttrs[17] = 2130903594;
        thirtyFiveAttrs[18] = 2130903595;
        thirtyFiveAttrs[19] = 2130903596;
        thirtyFiveAttrs[20] = 2130903597;
        thirtyFiveAttrs[21] = 2130903598;
        thirtyFiveAttrs[22] = 2130903599;
        thirtyFiveAttrs[23] = 2130903600;
        thirtyFiveAttrs[24] = 2130903604;
        thirtyFiveAttrs[25] = 2130903607;
        thirtyFiveAttrs[26] = 2130903608;
        thirtyFiveAttrs[27] = 2130903772;
        thirtyFiveAttrs[28] = 2130903944;
        thirtyFiveAttrs[29] = 2130903952;
        thirtyFiveAttrs[30] = 2130904034;
        thirtyFiveAttrs[31] = 2130904035;
        thirtyFiveAttrs[32] = 2130904036;
        thirtyFiveAttrs[33] = 2130904037;
        thirtyFiveAttrs[34] = 2130904196;
        b4 = thirtyFiveAttrs;
        c4 = new int[]{2130903248, 2130904081};
        d4 = new int[]{2130903099, 2130903393, 2130903394, 2130903395, 2130903693, 2130903762, 2130903769, 2130903832, 2130903840, 2130903851, 2130903924, 2130904006, 2130904007, 2130904008, 2130904009, 2130904010, 2130904197, 2130904198, 2130904199};
        e4 = new int[]{16843126, 16843465, 2130903852};
        f4 = new int[]{2130904019};
        g4 = new int[]{16842972, 16843551, 2130903661, 2130903827, 2130904249};
        // h4's one value also appears in b1.
        h4 = new int[]{2130903748};
        j4 = new int[]{2130903778, 2130904241};
        k4 = new int[]{2130903854, 2130903860};
        l4 = new int[]{16842948, 16842987, 16842993, 2130903467, 2130903468, 2130903469, 2130903470, 2130903471, 2130903621, 2130903917, 2130903997, 2130904012};
        m4 = new int[]{2130903575};
        n4 = new int[]{2130903135};
        p4 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903253, 2130903314, 2130903376, 2130903526, 2130903557, 2130903618, 2130903899, 2130903900, 2130903933, 2130903934, 2130904038, 2130904047, 2130904250};
        // q4 covers 2130903341 through 2130903351 except 2130903346, which h2 holds instead, so it
        // has ten values.
        q4 = new int[]{2130903341, 2130903342, 2130903343, 2130903344, 2130903345, 2130903347, 2130903348, 2130903349, 2130903350, 2130903351};
        // B4 holds all seven of 2130903330 to 2130903336, a superset of the five that d0 takes
        // from this range.
        B4 = new int[]{2130903330, 2130903331, 2130903332, 2130903333, 2130903334, 2130903335, 2130903336, 2130903944, 2130903952, 2130904031, 2130904032};
        L4 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130903528, 2130903529, 2130903613, 2130903614, 2130904152, 2130904153, 2130904157, 2130904158, 2130904159, 2130904163, 2130904164, 2130904165, 2130904169, 2130904201, 2130904202, 2130904203, 2130904208};
        M4 = new int[]{2130903994, 2130903995, 2130903996};
        N4 = new int[]{16843039, 2130903076, 2130903092, 2130903113, 2130903116, 2130903117, 2130903416, 2130903763, 2130903944, 2130903952};
        Y4 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903886};
        Z4 = new int[]{16842960, 2130903321};
        // Same contents as h but a distinct array, as described at h.
        a5 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        b5 = new int[]{16843161};
        c5 = new int[]{2130903377};
        d5 = new int[]{16843044, 16843045, 16843074, 2130903982, 2130904005, 2130904049, 2130904050, 2130904052, 2130904160, 2130904161, 2130904162, 2130904200, 2130904210, 2130904211};
        e5 = new int[]{2130904240};
        f5 = new int[]{16842754, 16842994, 16843087};
        // g5 holds 26 values: the unbroken 22 from 2130904053 to 2130904074, then 2130904076,
        // 2130904078, 2130904079 and 2130904080. It skips 2130904075 and 2130904077.
        g5 = new int[]{2130904053, 2130904054, 2130904055, 2130904056, 2130904057, 2130904058, 2130904059, 2130904060, 2130904061, 2130904062, 2130904063, 2130904064, 2130904065, 2130904066, 2130904067, 2130904068, 2130904069, 2130904070, 2130904071, 2130904072, 2130904073, 2130904074, 2130904076, 2130904078, 2130904079, 2130904080};
        h5 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903510, 2130903519, 2130904085, 2130904140};
        v5 = new int[]{2130904135};
        x5 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903352, 2130903353, 2130903354, 2130903355, 2130903356, 2130903357, 2130903422, 2130903423, 2130903424, 2130903425, 2130903426, 2130903427, 2130903432, 2130903433, 2130903434, 2130903435, 2130903436, 2130903438, 2130903439, 2130903442, 2130903532, 2130903533, 2130903534, 2130903535, 2130903540, 2130903541, 2130903542, 2130903543, 2130903865, 2130903866, 2130903867, 2130903868, 2130903869, 2130903879, 2130903880, 2130903881, 2130903888, 2130903889, 2130903890, 2130903944, 2130903952, 2130904014, 2130904015, 2130904016, 2130904017, 2130904018, 2130904044, 2130904045, 2130904046};
        L6 = new int[]{16842804, 2130903428, 2130903429};
        P6 = new int[]{16842927, 16843072, 2130903168, 2130903261, 2130903262, 2130903324, 2130903325, 2130903326, 2130903327, 2130903328, 2130903329, 2130903712, 2130903714, 2130903764, 2130903772, 2130903834, 2130903835, 2130903886, 2130904039, 2130904041, 2130904042, 2130904172, 2130904176, 2130904177, 2130904178, 2130904179, 2130904180, 2130904181, 2130904183, 2130904184};
        Q6 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903116};
        // Every one of R6's twelve values appears in M1. M1 adds 16843551 before them and six
        // upper values among them.
        R6 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904212};
        S6 = new int[]{16842960, 2130903106, 2130903317, 2130903318, 2130903411, 2130903620, 2130903824, 2130903870, 2130904013, 2130904213, 2130904215};
        T6 = new int[]{2130903321, 2130903912, 2130903913, 2130903914, 2130903915};
        U6 = new int[]{16842752, 16842970, 2130903856, 2130903859, 2130904150};
        V6 = new int[]{16842964, 2130903116, 2130903117};
        W6 = new int[]{16842948};
        // X6's values are all below 17 million, with 16842994 and 16842995 consecutive. Once this
        // last assignment runs, the static block ends and every array field has its value.
        X6 = new int[]{16842960, 16842994, 16842995};
    }
}
