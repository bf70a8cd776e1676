// Stand-in for the Play services library's certificate table (stubs/), which i.java gathers: j is
// one certificate's bytes, compared by value; each group class below holds the certificates of one
// signer. There are no real certificates here, so each entry holds its group's
// name.
package com.google.android.gms.common;

import java.util.Arrays;

/**
 * The bytes come from the group's name, encoded with the platform's default charset, instead of a
 * fixed certificate encoding. Equality and hashing run over those bytes, so every entry here
 * differs from every other, since all the names differ and are plain ASCII.
 */
class j {
  private final byte[] bytes;

  j(String name) {
    bytes = name.getBytes();
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof j && Arrays.equals(bytes, ((j) other).bytes);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(bytes);
  }
}
final class do_ { static final j[] a = { new j("do_") }; }
final class dr { static final j[] a = { new j("dr") }; }
final class gp { static final j[] a = { new j("gp") }; }
final class cx { static final j[] a = { new j("cx") }; }
final class hj { static final j[] a = { new j("hj") }; }
final class af { static final j[] a = { new j("af") }; }
final class gx { static final j[] a = { new j("gx") }; }
final class da { static final j[] a = { new j("da") }; }
final class au { static final j[] a = { new j("au") }; }
final class hg { static final j[] a = { new j("hg") }; }
final class ha { static final j[] a = { new j("ha") }; }
final class cu { static final j[] a = { new j("cu") }; }
final class cb { static final j[] a = { new j("cb") }; }
final class dg { static final j[] a = { new j("dg") }; }
final class k { static final j[] a = { new j("k") }; }
final class by { static final j[] a = { new j("by") }; }
final class di { static final j[] a = { new j("di") }; }
final class fj { static final j[] a = { new j("fj") }; }
final class ar { static final j[] a = { new j("ar") }; }
final class eu { static final j[] a = { new j("eu") }; }
final class ex { static final j[] a = { new j("ex") }; }
final class el { static final j[] a = { new j("el") }; }
final class ac { static final j[] a = { new j("ac") }; }
final class bg { static final j[] a = { new j("bg") }; }
final class ba { static final j[] a = { new j("ba") }; }
final class bd { static final j[] a = { new j("bd") }; }
final class er { static final j[] a = { new j("er") }; }
final class fv { static final j[] a = { new j("fv") }; }
final class w { static final j[] a = { new j("w") }; }
final class z { static final j[] a = { new j("z") }; }
final class co { static final j[] a = { new j("co") }; }
final class bp { static final j[] a = { new j("bp") }; }
final class ge { static final j[] a = { new j("ge"), new j("ge.2") }; }
final class n { static final j[] a = { new j("n") }; }
final class id { static final j[] a = { new j("id") }; }
final class fy { static final j[] a = { new j("fy") }; }
final class fp { static final j[] a = { new j("fp") }; }
final class ff { static final j[] a = { new j("ff") }; }
final class bm { static final j[] a = { new j("bm") }; }
final class ec { static final j[] a = { new j("ec"), new j("ec.2") }; }
final class ax { static final j[] a = { new j("ax") }; }
final class bj { static final j[] a = { new j("bj") }; }
final class t { static final j[] a = { new j("t") }; }
final class ho { static final j[] a = { new j("ho") }; }
final class ao { static final j[] a = { new j("ao") }; }
final class hx { static final j[] a = { new j("hx") }; }
final class bv { static final j[] a = { new j("bv") }; }
final class fa { static final j[] a = { new j("fa") }; }
final class fc { static final j[] a = { new j("fc") }; }
final class cl { static final j[] a = { new j("cl") }; }
final class dl { static final j[] a = { new j("dl") }; }
final class fm { static final j[] a = { new j("fm") }; }
final class dx { static final j[] a = { new j("dx") }; }
final class dd { static final j[] a = { new j("dd") }; }
final class ch { static final j[] a = { new j("ch") }; }
final class hm { static final j[] a = { new j("hm") }; }
final class ai { static final j[] a = { new j("ai") }; }
final class du { static final j[] a = { new j("du") }; }
final class gj { static final j[] a = { new j("gj") }; }
final class hu { static final j[] a = { new j("hu") }; }
final class al { static final j[] a = { new j("al") }; }
final class cr { static final j[] a = { new j("cr") }; }
final class ea { static final j[] a = { new j("ea") }; }
final class gm { static final j[] a = { new j("gm") }; }
final class q { static final j[] a = { new j("q") }; }
final class bs { static final j[] a = { new j("bs") }; }
final class eo { static final j[] a = { new j("eo") }; }
final class ia { static final j[] a = { new j("ia") }; }
final class fs { static final j[] a = { new j("fs") }; }
final class ej { static final j[] a = { new j("ej") }; }
final class gb { static final j[] a = { new j("gb") }; }
final class ce { static final j[] a = { new j("ce") }; }
final class eg { static final j[] a = { new j("eg") }; }
final class gu { static final j[] a = { new j("gu") }; }
final class hd { static final j[] a = { new j("hd") }; }
final class gr { static final j[] a = { new j("gr") }; }
final class hr { static final j[] a = { new j("hr") }; }
