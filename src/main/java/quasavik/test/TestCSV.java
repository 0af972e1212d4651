/*
 * JUnit tests for CSV.parseList with a semicolon separator, covering field counts and values for
 * empty fields, leading and trailing separators, whitespace-only fields and a long input. setUp
 * creates a fresh parser and resets the expected count to 5 before each test. The constructor
 * builds the long input, and a final test uses a newline as the separator.
 */
package quasavik.test;

import quasavik.util.CSV;

import java.util.List;

import junit.framework.TestCase;
import junit.swingui.TestRunner;

public class TestCSV extends TestCase {

  /**
   * Expected field count; setUp resets it to 5, while testVielCsv overwrites it with the parsed
   * size.
   */
  int anzahl;
  private char sep;

  private CSV parser;

  private List werte;

  /**
   * Filled by anfang from the constructor; JUnit 3 creates one instance per test method, so these
   * strings are rebuilt for every test.
   */
  private StringBuffer strBufferParam = new StringBuffer();
  private StringBuffer strBufferExp = new StringBuffer();
  private String strParam;
  private String strExp;
  private String strErg;

  public TestCSV(String name) {
    super(name);
    anfang();
  }

  public static void main(String[] args) {
    TestRunner.run(TestCSV.class);
  }

  public void testCsvAnzahl1() {
    werte = parser.parseList("F1;F2;F3;F4;F5");
    assertEquals("Anzahl 1 ", anzahl, werte.size());
  }

  public void testCsvAnzahl2() {
    // An expected count of 5 means a single trailing separator does not add an empty last field.
    werte = parser.parseList("F1;F2;F3;F4;F5;");
    assertEquals("Anzahl 2 ", anzahl, werte.size());
  }

  public void testCsvAnzahl3() {
    werte = parser.parseList("F1;;F3;F4;F5");
    assertEquals("Anzahl 3 ", anzahl, werte.size());
  }

  public void testCsvAnzahl4() {
    // Also 5: the empty field between the two final separators counts and only the last separator
    // is dropped; testCsvWert4 checks that this field is the empty string.
    werte = parser.parseList("F1;F2;F3;F4;;");
    assertEquals("Anzahl 4 ", anzahl, werte.size());
  }

  public void testCsvAnzahl5() {
    werte = parser.parseList(";;;;;");
    assertEquals("Anzahl 5 ", anzahl, werte.size());
  }

  public void testCsvAnzahl6() {
    werte = parser.parseList(";F2;F3;F4;F5;");
    assertEquals("Anzahl 6 ", anzahl, werte.size());
  }

  public void testCsvAnzahl7() {
    werte = parser.parseList(";;F3;F4;F5");
    assertEquals("Anzahl 7 ", anzahl, werte.size());
  }

  public void testCsvWert1() {
    werte = parser.parseList("F1;F2;F3;F4;F5");
    assertEquals("Wert 1 ", "F1", werte.get(0));
  }

  public void testCsvWert2() {
    werte = parser.parseList("F1;F2;F3;F4;F5;");
    assertEquals("Wert 2 ", "F2", werte.get(1));
  }

  public void testCsvWert3() {
    werte = parser.parseList("F1;;F3;F4;F5");
    assertEquals("Wert 3 ", "F5", werte.get(4));
  }

  public void testCsvWert4() {
    werte = parser.parseList("F1;F2;F3;F4;;");
    assertEquals("Wert 4 ", "", werte.get(4));
  }

  public void testCsvWert5() {
    werte = parser.parseList(";;;;;");
    assertEquals("Wert 5 ", "", werte.get(0));
  }

  public void testCsvanzahl6() {
    werte = parser.parseList(";F2;F3;F4--------------------;F5;");
    assertEquals("Wert 6 ", "F4--------------------", werte.get(3));
  }

  public void testCsvWert7() {
    werte = parser.parseList(";;@@@@@;F4;F5");
    assertEquals("Wert 7 ", "@@@@@", werte.get(2));
  }

  public void testCsvAnzahl8() {
    // Whitespace is not trimmed; each side of the separator stays three spaces, as testCsvWert8
    // checks.
    werte = parser.parseList("   ;   ");
    assertEquals("Anzahl 8 ", 2, werte.size());
  }

  public void testCsvWert8() {
    werte = parser.parseList("   ;   ");
    assertEquals("Wert 7a ", "   ", werte.get(0));
    assertEquals("Wert 7b ", "   ", werte.get(1));
  }

  public void testVielCsv() {
    // Ein wenig groesserer Test
    werte = parser.parseList(strParam);
    anzahl = werte.size();
    // The fields are joined back without a separator, so the result equals strExp only if no field
    // text is lost or shifted.
    StringBuffer strBufferErg = new StringBuffer(anzahl);
    for (int i = 0; i < anzahl; i++) {
      String hf1 = (String) werte.get(i);
      strBufferErg.append(hf1);
    }
    strErg = strBufferErg.toString();
    assertEquals("Test: Viel ", strExp, strErg);
  }

  protected void setUp() {
    sep = ';';
    parser = new CSV(sep);
    anzahl = 5;
  }

  private void anfang() {
    for (int i = 0; i < 5000; i++) {
      // No separator is added between chunks, so each 10 runs into the next 1; 5000 chunks with 9
      // separators each give 45000 separators and 45001 fields, which still join back to strExp.
      strBufferParam.append("1;2;3;4;5;6;7;8;9;10");
      strBufferExp.append("12345678910");
    }
    strParam = strBufferParam.toString();
    strExp = strBufferExp.toString();
  }

  public void testCsvAnzahlNewline() {
    CSV csv = new CSV('\n');
    // Five fields: a, b, "c c c " with its trailing space, one space, and a final single space
    // that is kept although no separator follows it.
    List liste = csv.parseList("a\nb\nc c c \n \n ");
    assertEquals("Anzahl der Elemente", 5, liste.size());
    assertEquals("0. Element", "a", liste.get(0));
    assertEquals("4. Element", " ", liste.get(4));
  }
}
