#!/bin/sh
# Packages src/main/res with the manifest through aapt, each resource at the id that R.java gives it,
# and takes the classes of the androidx.test:monitor AAR ($2) out for the tests.
set -e
rm -rf target/res && mkdir -p target && cp -r src/main/res target/res
awk -F'[ ;=]+' '/final class/ { t = $6 } /static int/ { n = $5; if (t == "style") gsub("_", ".", n)
  print "<public type=\"" t "\" name=\"" n "\" id=\"" $6 "\"/>" }
  BEGIN { print "<resources>" } END { print "</resources>" }' src/main/java/de/quavilin/simpleday/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/resources.ap_
cd target && jar xf "$2" classes.jar
