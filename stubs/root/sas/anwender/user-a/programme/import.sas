/* Stand-in: Beispielprogramm von user-a. */
proc import datafile="$HOME/daten/2024/werte.csv" out=work.werte dbms=csv replace;
run;
