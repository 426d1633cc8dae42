# rubber block hit from below, no break
texture /DO/tex/square.png
loop 0
emit 0
burst 6
life 250
speed 1 2.5
angle 90 120
gravity 0
size 0.25 0.05
color FFC08850 00734628
area 2 0.3
additive 0
follow 0
