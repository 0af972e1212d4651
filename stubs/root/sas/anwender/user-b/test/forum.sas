/* Stand-in: Beispielprogramm auf dem SAS-Host (DebugSASLibraryDocument waehlt es aus). */
data work.forum;
  set sashelp.class;
  where age > 12;
run;

proc print data=work.forum;
run;
