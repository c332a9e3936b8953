# Writes a library's R.java: the symbols named in its R.txt (second input), with the values from the linked app's
# R.txt (first input). Usage: awk -v pkg=<package> -f lib-r.awk <linked R.txt> <library R.txt>
FNR == NR {
  key = $2 " " $3
  if ($1 == "int[]") { v = $0; sub(/^[^{]*\{/, "", v); sub(/\}.*$/, "", v); arr[key] = v } else val[key] = $4
  next
}
{
  key = $2 " " $3
  if (seen[key]++) next
  if ($1 == "int[]") { if (!(key in arr)) next; line = "    public static int[] " $3 " = {" arr[key] "};" }
  else { if (!(key in val)) next; line = "    public static int " $3 " = " val[key] ";" }
  if (!($2 in types)) { types[$2] = ++ntypes; order[ntypes] = $2 }
  body[$2] = body[$2] line "\n"
}
END {
  print "package " pkg ";"
  print ""
  print "public final class R {"
  for (i = 1; i <= ntypes; i++) {
    t = order[i]
    print "  public static final class " t " {"
    printf "%s", body[t]
    print "  }"
  }
  print "}"
}
