/*
 * Gathers the j arrays exposed by 77 classes into two static arrays and offers each as a HashSet
 * that is built lazily. b concatenates every entry of every group in the listed order. a takes
 * only the first entry of each group, plus the second entry of ge and of ec. a() returns the set
 * built from b, and b() returns the set built from a; each set is built on the first call and
 * cached after that.
 */
package com.google.android.gms.common;

import java.util.HashSet;
import java.util.Set;

final class i
{
  /**
   * Set built from every entry in b, filled on the first call to a().
   */
  private static Set c = null;
  static final j[] b;
  static final j[] a = { do_.a[0], dr.a[0], gp.a[0], cx.a[0], hj.a[0], af.a[0], gx.a[0], da.a[0], au.a[0], hg.a[0], ha.a[0],
      cu.a[0], cb.a[0], dg.a[0], k.a[0], by.a[0], di.a[0], fj.a[0], ar.a[0], eu.a[0], ex.a[0], el.a[0], ac.a[0],
      bg.a[0], ba.a[0], bd.a[0], er.a[0], fv.a[0], w.a[0], z.a[0], co.a[0], bp.a[0], ge.a[0], ge.a[1], n.a[0],
      id.a[0], fy.a[0], fp.a[0], ff.a[0], bm.a[0], ec.a[0], ec.a[1], ax.a[0], bj.a[0], t.a[0], ho.a[0], ao.a[0],
      hx.a[0], bv.a[0], fa.a[0], fc.a[0], cl.a[0], dl.a[0], fm.a[0], dx.a[0], dd.a[0], ch.a[0], hm.a[0], ai.a[0],
      du.a[0], gj.a[0], hu.a[0], al.a[0], cr.a[0], ea.a[0], gm.a[0], q.a[0], bs.a[0], eo.a[0], ia.a[0], fs.a[0],
      ej.a[0], gb.a[0], ce.a[0], eg.a[0], gu.a[0], hd.a[0], gr.a[0], hr.a[0] };
  /**
   * Set built from the entries in a, filled on the first call to b().
   */
  private static Set d = null;

  static
  {
    j[][] groups = new j[77][];
    groups[0] = do_.a;
    groups[1] = dr.a;
    groups[2] = gp.a;
    groups[3] = cx.a;
    groups[4] = hj.a;
    groups[5] = af.a;
    groups[6] = gx.a;
    groups[7] = da.a;
    groups[8] = au.a;
    groups[9] = hg.a;
    groups[10] = ha.a;
    groups[11] = cu.a;
    groups[12] = cb.a;
    groups[13] = dg.a;
    groups[14] = k.a;
    groups[15] = by.a;
    groups[16] = di.a;
    groups[17] = fj.a;
    groups[18] = ar.a;
    groups[19] = eu.a;
    groups[20] = ex.a;
    groups[21] = el.a;
    groups[22] = ac.a;
    groups[23] = bg.a;
    groups[24] = ba.a;
    groups[25] = bd.a;
    groups[26] = er.a;
    groups[27] = fv.a;
    groups[28] = w.a;
    groups[29] = z.a;
    groups[30] = co.a;
    groups[31] = bp.a;
    groups[32] = ge.a;
    groups[33] = n.a;
    groups[34] = id.a;
    groups[35] = fy.a;
    groups[36] = fp.a;
    groups[37] = ff.a;
    groups[38] = bm.a;
    groups[39] = ec.a;
    groups[40] = ax.a;
    groups[41] = bj.a;
    groups[42] = t.a;
    groups[43] = ho.a;
    groups[44] = ao.a;
    groups[45] = hx.a;
    groups[46] = bv.a;
    groups[47] = fa.a;
    groups[48] = fc.a;
    groups[49] = cl.a;
    groups[50] = dl.a;
    groups[51] = fm.a;
    groups[52] = dx.a;
    groups[53] = dd.a;
    groups[54] = ch.a;
    groups[55] = hm.a;
    groups[56] = ai.a;
    groups[57] = du.a;
    groups[58] = gj.a;
    groups[59] = hu.a;
    groups[60] = al.a;
    groups[61] = cr.a;
    groups[62] = ea.a;
    groups[63] = gm.a;
    groups[64] = q.a;
    groups[65] = bs.a;
    groups[66] = eo.a;
    groups[67] = ia.a;
    groups[68] = fs.a;
    groups[69] = ej.a;
    groups[70] = gb.a;
    groups[71] = ce.a;
    groups[72] = eg.a;
    groups[73] = gu.a;
    groups[74] = hd.a;
    groups[75] = gr.a;
    groups[76] = hr.a;
    // The lengths are summed first so the combined array is allocated once. For example, groups of
    // lengths 1, 2 and 1 give 4 slots, and the second group lands at indices 1 and 2.
    int total = 0;
    for (int group = 0; group < 77; group++)
      total += groups[group].length;
    j[] all = new j[total];
    // index keeps running across all groups, while entry restarts at 0 for each group.
    int index = 0;
    for (int group = 0; group < 77; group++)
    {
      j[] entries = groups[group];
      int entry = 0;
      while (entry < entries.length)
      {
        all[index] = entries[entry];
        entry++;
        index++;
      }
    }
    b = all;
  }

  static Set a()
  {
    if (c == null)
      c = a(b);
    return c;
  }

  static Set b()
  {
    if (d == null)
      d = a(a);
    return d;
  }

  private static Set a(j[] entries)
  {
    // Sized to the input length. Equal entries collapse, so the set can hold fewer elements than
    // the array.
    HashSet set = new HashSet(entries.length);
    int count = entries.length;
    for (int index = 0; index < count; index++)
      set.add(entries[index]);
    return set;
  }
}
