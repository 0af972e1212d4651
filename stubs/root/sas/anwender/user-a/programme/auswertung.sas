/* Stand-in: Beispielprogramm von user-a. */
proc means data=sashelp.class;
  var height weight;
run;
